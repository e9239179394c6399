package com.jalnobex.tylsinmcwalet.di;

import android.content.Context;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.repository.PasswordStore;
import com.jalnobex.tylsinmcwalet.repository.TrustPasswordStore;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class ToolsModule {
    @Provides
    Context provideContext(App application) {
        return application.getApplicationContext();
    }

    @Singleton
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Singleton
    @Provides
    OkHttpClient okHttpClient() {
        return new OkHttpClient();
    }

    @Singleton
    @Provides
    PasswordStore passwordStore(Context context) {
        return new TrustPasswordStore(context);
    }
}
