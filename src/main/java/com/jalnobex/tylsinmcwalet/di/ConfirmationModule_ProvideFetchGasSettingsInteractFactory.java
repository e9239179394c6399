/*
 * Supplies a FetchGasSettingsInteract that ConfirmationModule builds from a preference repository.
 * The repository provider stays unresolved until get(), which fetches the repository and routes it
 * through the static proxy. The proxy invokes the module and converts a null result into an
 * exception.
 */
package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.interact.FetchGasSettingsInteract;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmationModule_ProvideFetchGasSettingsInteractFactory implements Factory<FetchGasSettingsInteract> {
  private final ConfirmationModule module;

  private final Provider<PreferenceRepositoryType> preferenceRepositoryTypeProvider;

  public ConfirmationModule_ProvideFetchGasSettingsInteractFactory(ConfirmationModule module,
      Provider<PreferenceRepositoryType> preferenceRepositoryTypeProvider) {
    this.module = module;
    this.preferenceRepositoryTypeProvider = preferenceRepositoryTypeProvider;
  }

  @Override
  public FetchGasSettingsInteract get() {
    // The preference repository is fetched anew on each call, so whether one instance is shared
    // depends on that provider's scope.
    return provideFetchGasSettingsInteract(module, preferenceRepositoryTypeProvider.get());
  }

  public static ConfirmationModule_ProvideFetchGasSettingsInteractFactory create(ConfirmationModule module,
      Provider<PreferenceRepositoryType> preferenceRepositoryTypeProvider) {
    return new ConfirmationModule_ProvideFetchGasSettingsInteractFactory(module, preferenceRepositoryTypeProvider);
  }

  /** Proxies {@link ConfirmationModule#provideFetchGasSettingsInteract(PreferenceRepositoryType)}. */
  public static FetchGasSettingsInteract provideFetchGasSettingsInteract(ConfirmationModule instance,
      PreferenceRepositoryType preferenceRepository) {
    // A null interactor from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideFetchGasSettingsInteract(preferenceRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
