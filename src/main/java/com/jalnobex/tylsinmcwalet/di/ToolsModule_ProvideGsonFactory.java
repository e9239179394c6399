package com.jalnobex.tylsinmcwalet.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToolsModule_ProvideGsonFactory implements Factory<Gson> {
  private final ToolsModule module;

  public ToolsModule_ProvideGsonFactory(ToolsModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ToolsModule_ProvideGsonFactory create(ToolsModule module) {
    return new ToolsModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(ToolsModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
