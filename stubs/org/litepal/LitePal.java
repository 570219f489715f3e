/*
 * Stand-in for LitePal's org.litepal.LitePal: holds the Context the object store opens its
 * database with. Written from the app's callers in this tree; it does no network.
 */
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

public class LitePal {

    private static Context sContext;

    /**
     * Called once by the Application at start-up. A different Context (a new Application) closes the
     * database opened through the previous one.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != app) {
            Connector.reset();
        }
        sContext = app;
    }

    /**
     * The Context given to initialize(). When nothing was given, the running Application is looked up
     * so the store still opens.
     */
    public static synchronized Context getContext() {
        // Falls back to the running Application; the library does no such lookup and fails
        // instead.
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Exception ignored) {
            }
        }
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sContext;
    }
}
