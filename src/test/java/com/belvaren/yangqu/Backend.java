package com.belvaren.yangqu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvaren.yangqu.net.HttpClient;

import backend.BackendServer;

/** Starts the backend replacement on loopback once and points the app's base URLs at it. */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer ensure() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
