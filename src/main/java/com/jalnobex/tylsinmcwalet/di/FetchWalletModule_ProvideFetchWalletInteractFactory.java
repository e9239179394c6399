/*
 * Adapts FetchWalletModule.provideFetchWalletInteract to Dagger's Factory interface. create stores
 * the module and a repository provider, and every get() asks that provider for a repository and
 * passes it through the static helper. The helper calls the module and rejects a null result, so
 * callers never receive null.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FetchWalletModule_ProvideFetchWalletInteractFactory
    implements Factory<FetchWalletsInteract> {
  private final FetchWalletModule module;

  /**
   * Read only inside get(), so the repository is fetched lazily on each call rather than once at
   * construction.
   */
  private final Provider<WalletRepositoryType> walletRepositoryProvider;

  public FetchWalletModule_ProvideFetchWalletInteractFactory(
      FetchWalletModule module, Provider<WalletRepositoryType> walletRepositoryProvider) {
    this.module = module;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public FetchWalletsInteract get() {
    // Whether successive calls see the same repository depends on how the given provider is
    // scoped; the interact itself is always new.
    return provideFetchWalletInteract(module, walletRepositoryProvider.get());
  }

  public static FetchWalletModule_ProvideFetchWalletInteractFactory create(
      FetchWalletModule module, Provider<WalletRepositoryType> walletRepositoryProvider) {
    return new FetchWalletModule_ProvideFetchWalletInteractFactory(
        module, walletRepositoryProvider);
  }

  /**
   * Static so that a component can call it directly with an already-resolved repository, as
   * DaggerAppComponent does with its own module helpers. If the module returns null, a
   * NullPointerException with the message below is thrown.
   */
  public static FetchWalletsInteract provideFetchWalletInteract(
      FetchWalletModule instance, WalletRepositoryType walletRepository) {
    return Preconditions.checkNotNull(
        instance.provideFetchWalletInteract(walletRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
