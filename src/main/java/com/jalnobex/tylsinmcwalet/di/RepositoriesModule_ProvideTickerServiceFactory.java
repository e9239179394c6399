package com.jalnobex.tylsinmcwalet.di;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.servies.TickerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoriesModule_ProvideTickerServiceFactory implements Factory<TickerService> {
  private final RepositoriesModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoriesModule_ProvideTickerServiceFactory(RepositoriesModule module, Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TickerService get() {
    return provideTickerService(module, httpClientProvider.get(), gsonProvider.get());
  }

  public static RepositoriesModule_ProvideTickerServiceFactory create(RepositoriesModule module, Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
    return new RepositoriesModule_ProvideTickerServiceFactory(module, httpClientProvider, gsonProvider);
  }

  public static TickerService provideTickerService(RepositoriesModule instance, OkHttpClient httpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.provideTickerService(httpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
