package com.jalnobex.tylsinmcwalet.di;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.servies.BlockExplorerClientType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoriesModule_ProvideBlockExplorerClientFactory implements Factory<BlockExplorerClientType> {
  private final RepositoriesModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EthereumNetworkRepositoryType> ethereumNetworkRepositoryProvider;

  public RepositoriesModule_ProvideBlockExplorerClientFactory(RepositoriesModule module, Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider, Provider<EthereumNetworkRepositoryType> ethereumNetworkRepositoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
    this.ethereumNetworkRepositoryProvider = ethereumNetworkRepositoryProvider;
  }

  @Override
  public BlockExplorerClientType get() {
    return provideBlockExplorerClient(module, httpClientProvider.get(), gsonProvider.get(), ethereumNetworkRepositoryProvider.get());
  }

  public static RepositoriesModule_ProvideBlockExplorerClientFactory create(RepositoriesModule module, Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider, Provider<EthereumNetworkRepositoryType> ethereumNetworkRepositoryProvider) {
    return new RepositoriesModule_ProvideBlockExplorerClientFactory(module, httpClientProvider, gsonProvider, ethereumNetworkRepositoryProvider);
  }

  public static BlockExplorerClientType provideBlockExplorerClient(RepositoriesModule instance, OkHttpClient httpClient, Gson gson, EthereumNetworkRepositoryType ethereumNetworkRepository) {
    return Preconditions.checkNotNull(instance.provideBlockExplorerClient(httpClient, gson, ethereumNetworkRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
