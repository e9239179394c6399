/*
 * Yields a SetDefaultWalletInteract by calling
 * AccountsManageModule.provideSetDefaultAccountInteract with a wallet repository. get() and the
 * static helper split the work: the first resolves the provider, the second calls the module and
 * checks for null.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.SetDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManageModule_ProvideSetDefaultAccountInteractFactory implements Factory<SetDefaultWalletInteract> {
  private final AccountsManageModule module;

  private final Provider<WalletRepositoryType> accountRepositoryProvider;

  public AccountsManageModule_ProvideSetDefaultAccountInteractFactory(AccountsManageModule module,
      Provider<WalletRepositoryType> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SetDefaultWalletInteract get() {
    // The repository is fetched at call time, not in the constructor, so create() can run before
    // the repository binding is ready.
    return provideSetDefaultAccountInteract(module, accountRepositoryProvider.get());
  }

  public static AccountsManageModule_ProvideSetDefaultAccountInteractFactory create(
      AccountsManageModule module, Provider<WalletRepositoryType> accountRepositoryProvider) {
    return new AccountsManageModule_ProvideSetDefaultAccountInteractFactory(module, accountRepositoryProvider);
  }

  public static SetDefaultWalletInteract provideSetDefaultAccountInteract(
      AccountsManageModule module, WalletRepositoryType walletRepository) {
    // Can be called directly with a repository already in hand, skipping the provider.
    return Preconditions.checkNotNull(module.provideSetDefaultAccountInteract(walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
