package com.jalnobex.tylsinmcwalet.utils;

import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalnobex.tylsinmcwalet.App;

/** The device details that the server keeps per login. */
public class OSUtil {

    public static String getMacAddr() {
        return Settings.Secure.getString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceBuildName() {
        return "Android";
    }

    public static String getDeviceSDK() {
        return Build.VERSION.RELEASE;
    }

    /** The Firebase token; empty until the library has one, or when no Firebase app is configured. */
    public static String getFirebaseToken() {
        if (FirebaseApp.getApps(App.the()).isEmpty()) {
            return "";
        }
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        return token.isSuccessful() ? token.getResult() : "";
    }
}
