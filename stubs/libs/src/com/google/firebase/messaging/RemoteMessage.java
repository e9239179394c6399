// Stand-in for RemoteMessage (firebase-messaging): the extras of a delivered message intent.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle extras;

    RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RemoteMessage{");
        boolean first = true;
        for (String key : extras.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(extras.get(key));
            first = false;
        }
        return sb.append('}').toString();
    }
}
