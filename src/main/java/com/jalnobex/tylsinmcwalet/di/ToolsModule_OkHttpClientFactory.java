package com.jalnobex.tylsinmcwalet.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ToolsModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ToolsModule module;

  public ToolsModule_OkHttpClientFactory(ToolsModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module);
  }

  public static ToolsModule_OkHttpClientFactory create(ToolsModule module) {
    return new ToolsModule_OkHttpClientFactory(module);
  }

  public static OkHttpClient okHttpClient(ToolsModule instance) {
    return Preconditions.checkNotNull(instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
