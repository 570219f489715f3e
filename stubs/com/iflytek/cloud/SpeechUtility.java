/*
 * Stand-in for iFlytek MSC's SpeechUtility: createUtility takes the Context and the "appid=..."
 * parameters and reaches no speech service. Written from the app's callers in this tree; it does no
 * network.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    /**
     * The params, appid included, are ignored here, while MSC starts its SDK with them.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
