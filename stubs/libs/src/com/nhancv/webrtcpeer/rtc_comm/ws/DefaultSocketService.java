// Stand-in for the nhancv webrtcpeer socket implementation: holds no connection, since nothing in the app connects a signalling socket.
package com.nhancv.webrtcpeer.rtc_comm.ws;

import android.util.Log;

/** A stand-in: no socket is ever opened, so messages are only logged and close() has nothing to close. */
public class DefaultSocketService implements SocketService {

    private static final String TAG = "SocketService";

    @Override
    public void sendMessage(String message) {
        Log.w(TAG, "No signalling connection; message not sent: " + message);
    }

    @Override
    public void close() {
        // Nothing connected, nothing to release.
    }
}
