package com.jalnobex.tylsinmcwalet.di;

import dagger.Module;

/**
 * Binds nothing: the screen it is installed for has no injected fields.
 */
@Module
public class TokensModule {
}
