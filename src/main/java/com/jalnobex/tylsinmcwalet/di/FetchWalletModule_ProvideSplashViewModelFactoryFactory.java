/*
 * Adapts FetchWalletModule.provideSplashViewModelFactory to Dagger's Factory interface. create
 * keeps the module and a provider of FetchWalletsInteract, and each get() pulls an interact from
 * it and hands it to the static helper. The helper calls the module and throws instead of
 * returning null.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.viewmodel.FetchWalletViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FetchWalletModule_ProvideSplashViewModelFactoryFactory
    implements Factory<FetchWalletViewModelFactory> {
  private final FetchWalletModule module;

  /**
   * Typically this is backed by FetchWalletModule_ProvideFetchWalletInteractFactory, and then each
   * get() here also builds a new interact.
   */
  private final Provider<FetchWalletsInteract> fetchWalletsInteractProvider;

  public FetchWalletModule_ProvideSplashViewModelFactoryFactory(
      FetchWalletModule module,
      Provider<FetchWalletsInteract> fetchWalletsInteractProvider) {
    this.module = module;
    this.fetchWalletsInteractProvider = fetchWalletsInteractProvider;
  }

  @Override
  public FetchWalletViewModelFactory get() {
    // The interact is requested anew on each call, so an unscoped interact provider gives each
    // view model factory its own interact.
    return provideSplashViewModelFactory(module, fetchWalletsInteractProvider.get());
  }

  public static FetchWalletModule_ProvideSplashViewModelFactoryFactory create(
      FetchWalletModule module,
      Provider<FetchWalletsInteract> fetchWalletsInteractProvider) {
    return new FetchWalletModule_ProvideSplashViewModelFactoryFactory(
        module, fetchWalletsInteractProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the interact. A null return
   * from the module becomes a NullPointerException that carries the message below.
   */
  public static FetchWalletViewModelFactory provideSplashViewModelFactory(
      FetchWalletModule instance, FetchWalletsInteract fetchWalletsInteract) {
    return Preconditions.checkNotNull(
        instance.provideSplashViewModelFactory(fetchWalletsInteract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
