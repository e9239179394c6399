/*
 * Builds the ConfirmationViewModelFactory for the dependency-injection graph by delegating to
 * ConfirmationModule. The constructor and create() only store the module and three providers, so
 * nothing is built until get() is called. get() then resolves the wallet-finding, gas-settings and
 * transaction-creation interactors from their providers. It hands them to the static proxy, which
 * calls the module and rejects a null result.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.CreateTransactionInteract;
import com.jalnobex.tylsinmcwalet.interact.FetchGasSettingsInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.viewmodel.ConfirmationViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmationModule_ProvideConfirmationViewModelFactoryFactory implements Factory<ConfirmationViewModelFactory> {
  /**
   * Module instance whose provide method does the actual construction; get() passes it to the
   * static proxy rather than calling it directly.
   */
  private final ConfirmationModule module;

  private final Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider;

  private final Provider<FetchGasSettingsInteract> fetchGasSettingsInteractProvider;

  private final Provider<CreateTransactionInteract> createTransactionInteractProvider;

  public ConfirmationModule_ProvideConfirmationViewModelFactoryFactory(ConfirmationModule module,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
      Provider<FetchGasSettingsInteract> fetchGasSettingsInteractProvider,
      Provider<CreateTransactionInteract> createTransactionInteractProvider) {
    this.module = module;
    this.findDefaultWalletInteractProvider = findDefaultWalletInteractProvider;
    this.fetchGasSettingsInteractProvider = fetchGasSettingsInteractProvider;
    this.createTransactionInteractProvider = createTransactionInteractProvider;
  }

  @Override
  public ConfirmationViewModelFactory get() {
    // Each get() call asks every provider again, so whether the three interactors are shared or
    // fresh depends on how those providers are scoped, not on this class. The arguments are
    // resolved left to right before the module is called.
    return provideConfirmationViewModelFactory(module, findDefaultWalletInteractProvider.get(), fetchGasSettingsInteractProvider.get(), createTransactionInteractProvider.get());
  }

  public static ConfirmationModule_ProvideConfirmationViewModelFactoryFactory create(ConfirmationModule module,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider,
      Provider<FetchGasSettingsInteract> fetchGasSettingsInteractProvider,
      Provider<CreateTransactionInteract> createTransactionInteractProvider) {
    return new ConfirmationModule_ProvideConfirmationViewModelFactoryFactory(module, findDefaultWalletInteractProvider, fetchGasSettingsInteractProvider, createTransactionInteractProvider);
  }

  /** Proxies {@link ConfirmationModule#provideConfirmationViewModelFactory(FindDefaultWalletInteract, FetchGasSettingsInteract, CreateTransactionInteract)}. */
  public static ConfirmationViewModelFactory provideConfirmationViewModelFactory(ConfirmationModule instance,
      FindDefaultWalletInteract findDefaultWalletInteract,
      FetchGasSettingsInteract fetchGasSettingsInteract,
      CreateTransactionInteract createTransactionInteract) {
    // If the module returns null, checkNotNull throws NullPointerException carrying this message,
    // so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.provideConfirmationViewModelFactory(findDefaultWalletInteract, fetchGasSettingsInteract, createTransactionInteract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
