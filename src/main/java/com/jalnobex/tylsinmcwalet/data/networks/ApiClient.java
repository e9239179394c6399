/*
 * Lazily builds one shared Retrofit instance aimed at the server_url string resource, with Gson
 * conversion and RxJava2 call adapters.
 */
package com.jalnobex.tylsinmcwalet.data.networks;

import android.os.Handler;
import android.os.Looper;

import com.jalnobex.tylsinmcwalet.App;
import com.jalnobex.tylsinmcwalet.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Created on the first getClient call and reused after that.
     */
    private static Retrofit retrofit;

    /**
     * App.the() must be ready before the first call, because the base URL is read from resources
     * at that moment.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.the().getString(R.string.server_url))
                    // replies on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
