/*
 * Stand-in for iFlytek MSC's SpeechUtility: createUtility keeps the Context and the "appid=..."
 * parameters; no speech service is reached. Written from the app's callers in this tree; it does no
 * network.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(context, params);
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }

    public String getParams() {
        return params;
    }

    public Context getContext() {
        return context;
    }
}
