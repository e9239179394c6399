package com.jalnobex.tylsinmcwalet.di;

import android.content.Context;

import com.jalnobex.tylsinmcwalet.repository.PasswordStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToolsModule_PasswordStoreFactory implements Factory<PasswordStore> {
  private final ToolsModule module;

  private final Provider<Context> contextProvider;

  public ToolsModule_PasswordStoreFactory(ToolsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordStore get() {
    return passwordStore(module, contextProvider.get());
  }

  public static ToolsModule_PasswordStoreFactory create(ToolsModule module, Provider<Context> contextProvider) {
    return new ToolsModule_PasswordStoreFactory(module, contextProvider);
  }

  public static PasswordStore passwordStore(ToolsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.passwordStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
