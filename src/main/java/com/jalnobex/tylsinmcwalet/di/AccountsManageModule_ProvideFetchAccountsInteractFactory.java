/*
 * Supplies a FetchWalletsInteract to the Dagger graph by handing the work to
 * AccountsManageModule.provideFetchAccountsInteract. get() pulls a WalletRepositoryType from its
 * provider and passes it, with the stored module, to the static helper, which rejects a null
 * result.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManageModule_ProvideFetchAccountsInteractFactory implements Factory<FetchWalletsInteract> {
  private final AccountsManageModule module;

  private final Provider<WalletRepositoryType> accountRepositoryProvider;

  public AccountsManageModule_ProvideFetchAccountsInteractFactory(AccountsManageModule module,
      Provider<WalletRepositoryType> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public FetchWalletsInteract get() {
    // Nothing is cached here, so every call asks the repository provider and then the module
    // again.
    return provideFetchAccountsInteract(module, accountRepositoryProvider.get());
  }

  public static AccountsManageModule_ProvideFetchAccountsInteractFactory create(
      AccountsManageModule module, Provider<WalletRepositoryType> accountRepositoryProvider) {
    return new AccountsManageModule_ProvideFetchAccountsInteractFactory(module, accountRepositoryProvider);
  }

  public static FetchWalletsInteract provideFetchAccountsInteract(AccountsManageModule module,
      WalletRepositoryType walletRepository) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(module.provideFetchAccountsInteract(walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
