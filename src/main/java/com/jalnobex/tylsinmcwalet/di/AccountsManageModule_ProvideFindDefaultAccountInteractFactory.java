/*
 * Produces a FindDefaultWalletInteract for the account-management graph through
 * AccountsManageModule.provideFindDefaultAccountInteract. The factory holds the module and a
 * wallet repository provider, and resolves the provider only when get() runs.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManageModule_ProvideFindDefaultAccountInteractFactory implements Factory<FindDefaultWalletInteract> {
  private final AccountsManageModule module;

  private final Provider<WalletRepositoryType> accountRepositoryProvider;

  public AccountsManageModule_ProvideFindDefaultAccountInteractFactory(AccountsManageModule module,
      Provider<WalletRepositoryType> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public FindDefaultWalletInteract get() {
    // Each call resolves a repository and builds through the module anew; reuse depends only on
    // how those are scoped.
    return provideFindDefaultAccountInteract(module, accountRepositoryProvider.get());
  }

  public static AccountsManageModule_ProvideFindDefaultAccountInteractFactory create(
      AccountsManageModule module, Provider<WalletRepositoryType> accountRepositoryProvider) {
    return new AccountsManageModule_ProvideFindDefaultAccountInteractFactory(module, accountRepositoryProvider);
  }

  public static FindDefaultWalletInteract provideFindDefaultAccountInteract(
      AccountsManageModule module, WalletRepositoryType walletRepository) {
    // A null from the module fails here with a NullPointerException rather than later in the code
    // that uses the interactor.
    return Preconditions.checkNotNull(module.provideFindDefaultAccountInteract(walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
