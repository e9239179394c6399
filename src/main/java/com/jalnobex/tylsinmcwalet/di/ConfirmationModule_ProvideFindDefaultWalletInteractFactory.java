/*
 * Supplies a FindDefaultWalletInteract, which ConfirmationModule builds from a wallet repository.
 * The stored provider is resolved only when get() runs. The repository then goes to the static
 * proxy, which calls the module and throws if it returns null.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmationModule_ProvideFindDefaultWalletInteractFactory implements Factory<FindDefaultWalletInteract> {
  private final ConfirmationModule module;

  private final Provider<WalletRepositoryType> walletRepositoryProvider;

  public ConfirmationModule_ProvideFindDefaultWalletInteractFactory(ConfirmationModule module,
      Provider<WalletRepositoryType> walletRepositoryProvider) {
    this.module = module;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public FindDefaultWalletInteract get() {
    // Resolving the provider here rather than in the constructor delays creating the wallet
    // repository until an interactor is actually requested.
    return provideFindDefaultWalletInteract(module, walletRepositoryProvider.get());
  }

  public static ConfirmationModule_ProvideFindDefaultWalletInteractFactory create(ConfirmationModule module,
      Provider<WalletRepositoryType> walletRepositoryProvider) {
    return new ConfirmationModule_ProvideFindDefaultWalletInteractFactory(module, walletRepositoryProvider);
  }

  /** Proxies {@link ConfirmationModule#provideFindDefaultWalletInteract(WalletRepositoryType)}. */
  public static FindDefaultWalletInteract provideFindDefaultWalletInteract(ConfirmationModule instance,
      WalletRepositoryType walletRepository) {
    // checkNotNull raises NullPointerException with this message on a null result, so the module
    // method is never allowed to yield null.
    return Preconditions.checkNotNull(instance.provideFindDefaultWalletInteract(walletRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
