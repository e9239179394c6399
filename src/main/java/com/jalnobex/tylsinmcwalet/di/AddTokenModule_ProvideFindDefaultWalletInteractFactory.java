/*
 * Supplies FindDefaultWalletInteract from AddTokenModule: get() resolves the wallet repository
 * provider and passes it, with the held module, to the static helper, which calls
 * provideFindDefaultWalletInteract and rejects null.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddTokenModule_ProvideFindDefaultWalletInteractFactory implements Factory<FindDefaultWalletInteract> {
  private final AddTokenModule module;

  private final Provider<WalletRepositoryType> walletRepositoryProvider;

  public AddTokenModule_ProvideFindDefaultWalletInteractFactory(AddTokenModule module,
      Provider<WalletRepositoryType> walletRepositoryProvider) {
    this.module = module;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public FindDefaultWalletInteract get() {
    // AccountsManageModule offers the same type under another method name; this factory reaches
    // only the AddTokenModule method.
    return provideFindDefaultWalletInteract(module, walletRepositoryProvider.get());
  }

  public static AddTokenModule_ProvideFindDefaultWalletInteractFactory create(
      AddTokenModule module, Provider<WalletRepositoryType> walletRepositoryProvider) {
    return new AddTokenModule_ProvideFindDefaultWalletInteractFactory(module, walletRepositoryProvider);
  }

  public static FindDefaultWalletInteract provideFindDefaultWalletInteract(AddTokenModule module,
      WalletRepositoryType walletRepository) {
    // A null from the module fails here, not later inside the view model factory.
    return Preconditions.checkNotNull(module.provideFindDefaultWalletInteract(walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
