package com.jalnobex.tylsinmcwalet.di;

import android.content.Context;

import com.jalnobex.tylsinmcwalet.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToolsModule_ProvideContextFactory implements Factory<Context> {
  private final ToolsModule module;

  private final Provider<App> applicationProvider;

  public ToolsModule_ProvideContextFactory(ToolsModule module, Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ToolsModule_ProvideContextFactory create(ToolsModule module, Provider<App> applicationProvider) {
    return new ToolsModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ToolsModule instance, App application) {
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
