/*
 * Produces an AddTokenViewModelFactory for the graph by calling
 * AddTokenModule.addTokenViewModelFactory. get() resolves the add-token interactor provider, then
 * the find-default-wallet provider, and passes both with the stored module to the static helper,
 * which throws if the module returns null.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.AddTokenInteract;
import com.jalnobex.tylsinmcwalet.interact.FindDefaultWalletInteract;
import com.jalnobex.tylsinmcwalet.viewmodel.AddTokenViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddTokenModule_AddTokenViewModelFactoryFactory implements Factory<AddTokenViewModelFactory> {
  private final AddTokenModule module;

  private final Provider<AddTokenInteract> addTokenInteractProvider;

  private final Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider;

  public AddTokenModule_AddTokenViewModelFactoryFactory(AddTokenModule module,
      Provider<AddTokenInteract> addTokenInteractProvider,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider) {
    this.module = module;
    this.addTokenInteractProvider = addTokenInteractProvider;
    this.findDefaultWalletInteractProvider = findDefaultWalletInteractProvider;
  }

  @Override
  public AddTokenViewModelFactory get() {
    // Both providers are resolved on every call, so each returned factory wraps whatever
    // interactors those providers hand out at that moment.
    return addTokenViewModelFactory(module, addTokenInteractProvider.get(), findDefaultWalletInteractProvider.get());
  }

  public static AddTokenModule_AddTokenViewModelFactoryFactory create(AddTokenModule module,
      Provider<AddTokenInteract> addTokenInteractProvider,
      Provider<FindDefaultWalletInteract> findDefaultWalletInteractProvider) {
    // Only stores the module and providers; nothing is resolved until get() is called.
    return new AddTokenModule_AddTokenViewModelFactoryFactory(module, addTokenInteractProvider, findDefaultWalletInteractProvider);
  }

  public static AddTokenViewModelFactory addTokenViewModelFactory(AddTokenModule module,
      AddTokenInteract addTokenInteract, FindDefaultWalletInteract findDefaultWalletInteract) {
    // Can be used directly with interactors that are already built, bypassing the providers.
    return Preconditions.checkNotNull(module.addTokenViewModelFactory(addTokenInteract, findDefaultWalletInteract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
