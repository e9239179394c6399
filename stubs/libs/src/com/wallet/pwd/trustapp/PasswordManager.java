// Stand-in for PasswordManager (com.wallet.pwd.trustapp): keeps wallet passwords in the default SharedPreferences under "<address>-pwd", unencrypted.
package com.wallet.pwd.trustapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PasswordManager {

    private static final String SUFFIX = "-pwd";

    private PasswordManager() {
    }

    public static void setPassword(String address, String password, Context context) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.edit().putString(address + SUFFIX, password).commit()) {
            throw new Exception("Could not save the password for " + address);
        }
    }

    public static String getPassword(String address, Context context) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String password = prefs.getString(address + SUFFIX, null);
        if (password == null) {
            throw new Exception("No password stored for " + address);
        }
        return password;
    }
}
