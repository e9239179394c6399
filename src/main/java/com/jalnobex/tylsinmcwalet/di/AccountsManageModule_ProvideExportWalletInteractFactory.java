/*
 * Supplies an ExportWalletInteract to Dagger. On each get() it resolves a WalletRepositoryType and
 * a PasswordStore and passes them to AccountsManageModule.provideExportWalletInteract, rejecting a
 * null result with a NullPointerException; the static create() offers the same construction
 * without calling the constructor directly.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsManageModule_ProvideExportWalletInteractFactory implements Factory<ExportWalletInteract> {
  private final AccountsManageModule module;

  private final Provider<WalletRepositoryType> walletRepositoryProvider;

  private final Provider<PasswordStore> passwordStoreProvider;

  /**
   * Stores the module and both providers without resolving either of them.
   */
  public AccountsManageModule_ProvideExportWalletInteractFactory(AccountsManageModule module,
      Provider<WalletRepositoryType> walletRepositoryProvider,
      Provider<PasswordStore> passwordStoreProvider) {
    this.module = module;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.passwordStoreProvider = passwordStoreProvider;
  }

  @Override
  public ExportWalletInteract get() {
    // The wallet repository is resolved first and the password store second. No instance is kept,
    // so each call goes through the module anew.
    return provideExportWalletInteract(module, walletRepositoryProvider.get(), passwordStoreProvider.get());
  }

  public static AccountsManageModule_ProvideExportWalletInteractFactory create(
      AccountsManageModule module, Provider<WalletRepositoryType> walletRepositoryProvider,
      Provider<PasswordStore> passwordStoreProvider) {
    return new AccountsManageModule_ProvideExportWalletInteractFactory(module, walletRepositoryProvider, passwordStoreProvider);
  }

  public static ExportWalletInteract provideExportWalletInteract(AccountsManageModule instance,
      WalletRepositoryType walletRepository, PasswordStore passwordStore) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.provideExportWalletInteract(walletRepository, passwordStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
