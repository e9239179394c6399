/*
 * Supplies a WalletsViewModelFactory to the Dagger graph by calling AccountsManageModule. It holds
 * the module and six providers, and each get() pulls one value from every provider, passes them to
 * the module method and rejects a null result. The static create() and
 * provideAccountsManageViewModelFactory() let callers build this factory, or call the module
 * directly, without going through the constructor or an instance.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.CreateWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.DeleteWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.ExportWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchWalletsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.interact.SetDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.viewmodel.WalletsViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * No result is cached here, so each get() returns whatever the module method produces on that
 * call.
 */
public final class AccountsManageModule_ProvideAccountsManageViewModelFactoryFactory implements Factory<WalletsViewModelFactory> {
  /**
   * The module whose provides method builds the result. It is dereferenced on every get(), so it
   * must not be null.
   */
  private final AccountsManageModule module;

  private final Provider<CreateWalletInteract> createWalletInteractProvider;

  private final Provider<SetDefaultWalletInteract> setDefaultWalletInteractProvider;

  private final Provider<DeleteWalletInteract> deleteWalletInteractProvider;

  private final Provider<FetchWalletsInteract> fetchWalletsInteractProvider;

  private final Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider;

  private final Provider<ExportWalletInteract> exportWalletInteractProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get() is called.
   */
  public AccountsManageModule_ProvideAccountsManageViewModelFactoryFactory(
      AccountsManageModule module,
      Provider<CreateWalletInteract> createWalletInteractProvider,
      Provider<SetDefaultWalletInteract> setDefaultWalletInteractProvider,
      Provider<DeleteWalletInteract> deleteWalletInteractProvider,
      Provider<FetchWalletsInteract> fetchWalletsInteractProvider,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
      Provider<ExportWalletInteract> exportWalletInteractProvider) {
    this.module = module;
    this.createWalletInteractProvider = createWalletInteractProvider;
    this.setDefaultWalletInteractProvider = setDefaultWalletInteractProvider;
    this.deleteWalletInteractProvider = deleteWalletInteractProvider;
    this.fetchWalletsInteractProvider = fetchWalletsInteractProvider;
    this.findDefaultWalletInteractProvider = findDefaultWalletInteractProvider;
    this.exportWalletInteractProvider = exportWalletInteractProvider;
  }

  @Override
  public WalletsViewModelFactory get() {
    // Providers are resolved left to right (create, set-default, delete, fetch, find-default,
    // export) before the module method runs. An exception from any provider stops the remaining
    // ones from being resolved.
    return provideAccountsManageViewModelFactory(module, createWalletInteractProvider.get(), setDefaultWalletInteractProvider.get(), deleteWalletInteractProvider.get(), fetchWalletsInteractProvider.get(), findDefaultWalletInteractProvider.get(), exportWalletInteractProvider.get());
  }

  /**
   * Static entry point that does exactly what the constructor does.
   */
  public static AccountsManageModule_ProvideAccountsManageViewModelFactoryFactory create(
      AccountsManageModule module,
      Provider<CreateWalletInteract> createWalletInteractProvider,
      Provider<SetDefaultWalletInteract> setDefaultWalletInteractProvider,
      Provider<DeleteWalletInteract> deleteWalletInteractProvider,
      Provider<FetchWalletsInteract> fetchWalletsInteractProvider,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
      Provider<ExportWalletInteract> exportWalletInteractProvider) {
    return new AccountsManageModule_ProvideAccountsManageViewModelFactoryFactory(module, createWalletInteractProvider, setDefaultWalletInteractProvider, deleteWalletInteractProvider, fetchWalletsInteractProvider, findDefaultWalletInteractProvider, exportWalletInteractProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the module and all six
   * dependencies.
   */
  public static WalletsViewModelFactory provideAccountsManageViewModelFactory(
      AccountsManageModule instance,
      CreateWalletInteract createWalletInteract,
      SetDefaultWalletInteract setDefaultWalletInteract,
      DeleteWalletInteract deleteWalletInteract,
      FetchWalletsInteract fetchWalletsInteract,
      FindDefaultWalletInteract findDefaultWalletInteract,
      ExportWalletInteract exportWalletInteract) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get() never hands null to the graph.
    return Preconditions.checkNotNull(instance.provideAccountsManageViewModelFactory(createWalletInteract, setDefaultWalletInteract, deleteWalletInteract, fetchWalletsInteract, findDefaultWalletInteract, exportWalletInteract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
