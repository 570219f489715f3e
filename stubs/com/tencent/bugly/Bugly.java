/*
 * Stand-in for Tencent Bugly's Bugly (crash reporting and upgrades): init does nothing and nothing
 * is reported anywhere. Written from the app's callers in this tree; it does no network.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
