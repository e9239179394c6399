/*
 * Supplies a CreateWalletInteract to Dagger. Each get() resolves a WalletRepositoryType and a
 * PasswordStore from their providers and passes them to
 * AccountsManageModule.provideCreateAccountInteract, failing with a NullPointerException if that
 * method returns null; the static create() simply wraps the constructor.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.CreateWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManageModule_ProvideCreateAccountInteractFactory implements Factory<CreateWalletInteract> {
  private final AccountsManageModule module;

  private final Provider<WalletRepositoryType> accountRepositoryProvider;

  private final Provider<PasswordStore> passwordStoreProvider;

  /**
   * Only stores the module and providers; neither provider is resolved here.
   */
  public AccountsManageModule_ProvideCreateAccountInteractFactory(AccountsManageModule module,
      Provider<WalletRepositoryType> accountRepositoryProvider,
      Provider<PasswordStore> passwordStoreProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.passwordStoreProvider = passwordStoreProvider;
  }

  @Override
  public CreateWalletInteract get() {
    // The repository is resolved before the password store. Nothing is cached, so every call
    // builds a new result through the module.
    return provideCreateAccountInteract(module, accountRepositoryProvider.get(), passwordStoreProvider.get());
  }

  public static AccountsManageModule_ProvideCreateAccountInteractFactory create(
      AccountsManageModule module, Provider<WalletRepositoryType> accountRepositoryProvider,
      Provider<PasswordStore> passwordStoreProvider) {
    return new AccountsManageModule_ProvideCreateAccountInteractFactory(module, accountRepositoryProvider, passwordStoreProvider);
  }

  public static CreateWalletInteract provideCreateAccountInteract(AccountsManageModule instance,
      WalletRepositoryType accountRepository, PasswordStore passwordStore) {
    // A null result from the module is turned into a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideCreateAccountInteract(accountRepository, passwordStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
