/*
 * Receives Firebase Cloud Messaging callbacks: each incoming message is only written to the debug
 * log, and a refreshed registration token is handed to the base class without being stored here.
 */
package com.jalnobex.tylsinmcwalet.servies.notificationsHandler;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";
    @Override
    public void onMessageReceived( RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage);

        Log.d(TAG, "Notification Message Body: " + remoteMessage);
    }

    @Override
    public void onNewToken( String token) {
        super.onNewToken(token);
    }
}
