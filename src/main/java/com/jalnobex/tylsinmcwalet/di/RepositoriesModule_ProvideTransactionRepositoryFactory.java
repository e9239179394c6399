package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.repository.EthereumNetworkRepositoryType;
import com.jalnobex.tylsinmcwalet.repository.TransactionRepositoryType;
import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;
import com.jalnobex.tylsinmcwalet.servies.BlockExplorerClientType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideTransactionRepositoryFactory implements Factory<TransactionRepositoryType> {
  private final RepositoriesModule module;

  private final Provider<EthereumNetworkRepositoryType> networkRepositoryProvider;

  private final Provider<AccountKeystoreService> accountKeystoreServiceProvider;

  private final Provider<BlockExplorerClientType> blockExplorerClientProvider;

  public RepositoriesModule_ProvideTransactionRepositoryFactory(RepositoriesModule module, Provider<EthereumNetworkRepositoryType> networkRepositoryProvider, Provider<AccountKeystoreService> accountKeystoreServiceProvider, Provider<BlockExplorerClientType> blockExplorerClientProvider) {
    this.module = module;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.accountKeystoreServiceProvider = accountKeystoreServiceProvider;
    this.blockExplorerClientProvider = blockExplorerClientProvider;
  }

  @Override
  public TransactionRepositoryType get() {
    return provideTransactionRepository(module, networkRepositoryProvider.get(), accountKeystoreServiceProvider.get(), blockExplorerClientProvider.get());
  }

  public static RepositoriesModule_ProvideTransactionRepositoryFactory create(RepositoriesModule module, Provider<EthereumNetworkRepositoryType> networkRepositoryProvider, Provider<AccountKeystoreService> accountKeystoreServiceProvider, Provider<BlockExplorerClientType> blockExplorerClientProvider) {
    return new RepositoriesModule_ProvideTransactionRepositoryFactory(module, networkRepositoryProvider, accountKeystoreServiceProvider, blockExplorerClientProvider);
  }

  public static TransactionRepositoryType provideTransactionRepository(RepositoriesModule instance, EthereumNetworkRepositoryType networkRepository, AccountKeystoreService accountKeystoreService, BlockExplorerClientType blockExplorerClient) {
    return Preconditions.checkNotNull(instance.provideTransactionRepository(networkRepository, accountKeystoreService, blockExplorerClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
