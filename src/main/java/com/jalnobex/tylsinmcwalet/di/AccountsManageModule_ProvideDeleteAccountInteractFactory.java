/*
 * Supplies a DeleteWalletInteract to Dagger by resolving a WalletRepositoryType and a
 * PasswordStore on each get() and handing both to
 * AccountsManageModule.provideDeleteAccountInteract. A null result from the module raises a
 * NullPointerException; the static create() mirrors the constructor.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManageModule_ProvideDeleteAccountInteractFactory implements Factory<DeleteWalletInteract> {
  private final AccountsManageModule module;

  private final Provider<WalletRepositoryType> accountRepositoryProvider;

  private final Provider<PasswordStore> storeProvider;

  /**
   * Keeps references only; the providers are first asked for values inside get().
   */
  public AccountsManageModule_ProvideDeleteAccountInteractFactory(AccountsManageModule module,
      Provider<WalletRepositoryType> accountRepositoryProvider,
      Provider<PasswordStore> storeProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public DeleteWalletInteract get() {
    // The repository provider is called before the store provider, and the module method runs
    // again on every call because nothing is cached.
    return provideDeleteAccountInteract(module, accountRepositoryProvider.get(), storeProvider.get());
  }

  public static AccountsManageModule_ProvideDeleteAccountInteractFactory create(
      AccountsManageModule module, Provider<WalletRepositoryType> accountRepositoryProvider,
      Provider<PasswordStore> storeProvider) {
    return new AccountsManageModule_ProvideDeleteAccountInteractFactory(module, accountRepositoryProvider, storeProvider);
  }

  public static DeleteWalletInteract provideDeleteAccountInteract(AccountsManageModule instance,
      WalletRepositoryType accountRepository, PasswordStore store) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideDeleteAccountInteract(accountRepository, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
