package com.jalnobex.tylsinmcwalet.di;

import com.jalnobex.tylsinmcwalet.routes.ConfirmationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendModule_ProvideConfirmationRouterFactory implements Factory<ConfirmationRouter> {
  private final SendModule module;

  public SendModule_ProvideConfirmationRouterFactory(SendModule module) {
    this.module = module;
  }

  @Override
  public ConfirmationRouter get() {
    return provideConfirmationRouter(module);
  }

  public static SendModule_ProvideConfirmationRouterFactory create(SendModule module) {
    return new SendModule_ProvideConfirmationRouterFactory(module);
  }

  public static ConfirmationRouter provideConfirmationRouter(SendModule instance) {
    return Preconditions.checkNotNull(instance.provideConfirmationRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
