// Stand-in for FirebaseApp (firebase-common): push is not configured here, so initializeApp gives an app only when a google_app_id string resource exists.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final String applicationId;

    private FirebaseApp(String applicationId) {
        this.applicationId = applicationId;
    }

    /** Returns null when the app carries no Firebase configuration (no google_app_id resource). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance != null) {
            return instance;
        }
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) {
            Log.i("FirebaseApp", "No google_app_id resource; Firebase stays uninitialised");
            return null;
        }
        instance = new FirebaseApp(context.getString(id));
        return instance;
    }

    @Override
    public String toString() {
        return "FirebaseApp{" + applicationId + "}";
    }
}
