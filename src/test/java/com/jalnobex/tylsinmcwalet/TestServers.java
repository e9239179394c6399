package com.jalnobex.tylsinmcwalet;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Starts the stub servers once for the test JVM, and the manifest's providers as Android does. */
public final class TestServers {

    private static StubServer server;

    private TestServers() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(18080, 18081);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.jalnobex.tylsinmcwalet.lifecycle-process");
        return server;
    }
}
