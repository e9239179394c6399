package com.jalnobex.tylsinmcwalet.di;

import android.content.Context;

import com.jalnobex.tylsinmcwalet.servies.AccountKeystoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideAccountKeyStoreServiceFactory implements Factory<AccountKeystoreService> {
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideAccountKeyStoreServiceFactory(RepositoriesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountKeystoreService get() {
    return provideAccountKeyStoreService(module, contextProvider.get());
  }

  public static RepositoriesModule_ProvideAccountKeyStoreServiceFactory create(RepositoriesModule module, Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideAccountKeyStoreServiceFactory(module, contextProvider);
  }

  public static AccountKeystoreService provideAccountKeyStoreService(RepositoriesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAccountKeyStoreService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
