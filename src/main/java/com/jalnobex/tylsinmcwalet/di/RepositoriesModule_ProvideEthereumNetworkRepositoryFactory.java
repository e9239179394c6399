package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;
import com.jalnobex.tylsinmcwalet.servies.TickerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideEthereumNetworkRepositoryFactory implements Factory<EthereumNetworkRepositoryType> {
  private final RepositoriesModule module;

  private final Provider<PreferenceRepositoryType> preferenceRepositoryProvider;

  private final Provider<TickerService> tickerServiceProvider;

  public RepositoriesModule_ProvideEthereumNetworkRepositoryFactory(RepositoriesModule module, Provider<PreferenceRepositoryType> preferenceRepositoryProvider, Provider<TickerService> tickerServiceProvider) {
    this.module = module;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.tickerServiceProvider = tickerServiceProvider;
  }

  @Override
  public EthereumNetworkRepositoryType get() {
    return provideEthereumNetworkRepository(module, preferenceRepositoryProvider.get(), tickerServiceProvider.get());
  }

  public static RepositoriesModule_ProvideEthereumNetworkRepositoryFactory create(RepositoriesModule module, Provider<PreferenceRepositoryType> preferenceRepositoryProvider, Provider<TickerService> tickerServiceProvider) {
    return new RepositoriesModule_ProvideEthereumNetworkRepositoryFactory(module, preferenceRepositoryProvider, tickerServiceProvider);
  }

  public static EthereumNetworkRepositoryType provideEthereumNetworkRepository(RepositoriesModule instance, PreferenceRepositoryType preferenceRepository, TickerService tickerService) {
    return Preconditions.checkNotNull(instance.provideEthereumNetworkRepository(preferenceRepository, tickerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
