package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.PreferenceRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.WalletRepositoryType;
import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoriesModule_ProvideWalletRepositoryFactory implements Factory<WalletRepositoryType> {
  private final RepositoriesModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PreferenceRepositoryType> preferenceRepositoryTypeProvider;

  private final Provider<AccountKeystoreService> accountKeystoreServiceProvider;

  private final Provider<EthereumNetworkRepositoryType> networkRepositoryProvider;

  public RepositoriesModule_ProvideWalletRepositoryFactory(RepositoriesModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<PreferenceRepositoryType> preferenceRepositoryTypeProvider, Provider<AccountKeystoreService> accountKeystoreServiceProvider, Provider<EthereumNetworkRepositoryType> networkRepositoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.preferenceRepositoryTypeProvider = preferenceRepositoryTypeProvider;
    this.accountKeystoreServiceProvider = accountKeystoreServiceProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public WalletRepositoryType get() {
    return provideWalletRepository(module, okHttpClientProvider.get(), preferenceRepositoryTypeProvider.get(), accountKeystoreServiceProvider.get(), networkRepositoryProvider.get());
  }

  public static RepositoriesModule_ProvideWalletRepositoryFactory create(RepositoriesModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<PreferenceRepositoryType> preferenceRepositoryTypeProvider, Provider<AccountKeystoreService> accountKeystoreServiceProvider, Provider<EthereumNetworkRepositoryType> networkRepositoryProvider) {
    return new RepositoriesModule_ProvideWalletRepositoryFactory(module, okHttpClientProvider, preferenceRepositoryTypeProvider, accountKeystoreServiceProvider, networkRepositoryProvider);
  }

  public static WalletRepositoryType provideWalletRepository(RepositoriesModule instance, OkHttpClient okHttpClient, PreferenceRepositoryType preferenceRepositoryType, AccountKeystoreService accountKeystoreService, EthereumNetworkRepositoryType networkRepository) {
    return Preconditions.checkNotNull(instance.provideWalletRepository(okHttpClient, preferenceRepositoryType, accountKeystoreService, networkRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
