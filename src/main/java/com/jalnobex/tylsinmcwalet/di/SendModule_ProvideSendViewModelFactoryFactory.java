package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.routes.ConfirmationRouter;
import com.jalnobex.tylsinmcwalet.viewmodel.SendViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendModule_ProvideSendViewModelFactoryFactory implements Factory<SendViewModelFactory> {
  private final SendModule module;

  private final Provider<ConfirmationRouter> confirmationRouterProvider;

  public SendModule_ProvideSendViewModelFactoryFactory(SendModule module, Provider<ConfirmationRouter> confirmationRouterProvider) {
    this.module = module;
    this.confirmationRouterProvider = confirmationRouterProvider;
  }

  @Override
  public SendViewModelFactory get() {
    return provideSendViewModelFactory(module, confirmationRouterProvider.get());
  }

  public static SendModule_ProvideSendViewModelFactoryFactory create(SendModule module, Provider<ConfirmationRouter> confirmationRouterProvider) {
    return new SendModule_ProvideSendViewModelFactoryFactory(module, confirmationRouterProvider);
  }

  public static SendViewModelFactory provideSendViewModelFactory(SendModule instance, ConfirmationRouter confirmationRouter) {
    return Preconditions.checkNotNull(instance.provideSendViewModelFactory(confirmationRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
