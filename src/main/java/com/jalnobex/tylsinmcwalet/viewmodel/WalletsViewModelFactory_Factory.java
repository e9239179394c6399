/*
 * Dagger Factory that builds a WalletsViewModelFactory from six providers, one for each interactor
 * it needs. An instance is made through create, which only stores the providers; each get() then
 * resolves every provider anew and passes the results to the constructor, so whether interactors
 * are shared depends on the providers' scoping. newInstance skips the providers and builds
 * directly from interactors that are already resolved. Both builders pass arguments in the same
 * order, which must match the WalletsViewModelFactory constructor's parameters.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import com.jalnobex.tylsinmcwalet.interact.CreateWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.SetDefaultWalletInteract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletsViewModelFactory_Factory implements Factory<WalletsViewModelFactory> {
  /**
   * Providers are held unresolved; each one is asked for its value only when get() runs.
   */
  private final Provider<CreateWalletInteract> createWalletInteractProvider;

  private final Provider<SetDefaultWalletInteract> setDefaultWalletInteractProvider;
  private final Provider<DeleteWalletInteract> deleteWalletInteractProvider;
  private final Provider<FetchWalletsInteract> fetchWalletsInteractProvider;
  private final Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider;
  private final Provider<ExportWalletInteract> exportWalletInteractProvider;

  public WalletsViewModelFactory_Factory(
      Provider<CreateWalletInteract> createWalletInteractProvider,
      Provider<SetDefaultWalletInteract> setDefaultWalletInteractProvider,
      Provider<DeleteWalletInteract> deleteWalletInteractProvider,
      Provider<FetchWalletsInteract> fetchWalletsInteractProvider,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
      Provider<ExportWalletInteract> exportWalletInteractProvider) {
    this.createWalletInteractProvider = createWalletInteractProvider;
    this.setDefaultWalletInteractProvider = setDefaultWalletInteractProvider;
    this.deleteWalletInteractProvider = deleteWalletInteractProvider;
    this.fetchWalletsInteractProvider = fetchWalletsInteractProvider;
    this.findDefaultWalletInteractProvider = findDefaultWalletInteractProvider;
    this.exportWalletInteractProvider = exportWalletInteractProvider;
  }

  @Override
  public WalletsViewModelFactory get() {
    return new WalletsViewModelFactory(
        createWalletInteractProvider.get(),
        setDefaultWalletInteractProvider.get(),
        deleteWalletInteractProvider.get(),
        fetchWalletsInteractProvider.get(),
        findDefaultWalletInteractProvider.get(),
        exportWalletInteractProvider.get());
  }

  /**
   * Static entry point that just stores the providers; nothing is resolved until get() is called.
   */
  public static WalletsViewModelFactory_Factory create(
      Provider<CreateWalletInteract> createWalletInteractProvider,
      Provider<SetDefaultWalletInteract> setDefaultWalletInteractProvider,
      Provider<DeleteWalletInteract> deleteWalletInteractProvider,
      Provider<FetchWalletsInteract> fetchWalletsInteractProvider,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
      Provider<ExportWalletInteract> exportWalletInteractProvider) {
    return new WalletsViewModelFactory_Factory(
        createWalletInteractProvider,
        setDefaultWalletInteractProvider,
        deleteWalletInteractProvider,
        fetchWalletsInteractProvider,
        findDefaultWalletInteractProvider,
        exportWalletInteractProvider);
  }

  /**
   * Builds directly from ready interactors, for callers that already hold instances rather than
   * providers.
   */
  public static WalletsViewModelFactory newInstance(
      CreateWalletInteract createWalletInteract,
      SetDefaultWalletInteract setDefaultWalletInteract,
      DeleteWalletInteract deleteWalletInteract,
      FetchWalletsInteract fetchWalletsInteract,
      FindDefaultWalletInteract findDefaultWalletInteract,
      ExportWalletInteract exportWalletInteract) {
    return new WalletsViewModelFactory(
        createWalletInteract,
        setDefaultWalletInteract,
        deleteWalletInteract,
        fetchWalletsInteract,
        findDefaultWalletInteract,
        exportWalletInteract);
  }
}
