package com.jalnobex.tylsinmcwalet.utils;

import android.os.Build;
import android.provider.Settings;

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

    /** Push messages are not configured here, so there is no token to send. */
    public static String getFirebaseToken() {
        return "";
    }
}
