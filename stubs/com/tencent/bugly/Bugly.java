/*
 * Stand-in for Tencent Bugly's Bugly (crash reporting and upgrades): init only remembers that it was
 * called and with what; nothing is reported anywhere. Written from the app's callers in this tree;
 * it does no network.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static boolean sInitialized;
    private static String sAppId;
    private static boolean sDebug;

    public static synchronized void init(Context context, String appId, boolean debug) {
        sInitialized = true;
        sAppId = appId;
        sDebug = debug;
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized String getAppId() {
        return sAppId;
    }

    public static synchronized boolean isDebug() {
        return sDebug;
    }
}
