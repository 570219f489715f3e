package com.belvaren.yangqu.utils;

import android.util.Log;

/**
 * Logging helpers: one message under the app's tag, or a message under a tag of the caller's.
 */
public class LogUtils {

    private static final String TAG = "yangqu";

    public static void i(String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
