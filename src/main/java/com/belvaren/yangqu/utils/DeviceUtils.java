package com.belvaren.yangqu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.UUID;

/**
 * Device identity and checks.
 */
public class DeviceUtils {

    private static final String SP_NAME = "yangqu_device";
    private static final String KEY_UUID = "uuid";

    /**
     * Places where a su binary sits on a rooted phone.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/app/Superuser.apk"
    };

    /**
     * This installation's device id: a random UUID made on first use and kept in its own
     * preferences, so it stays the same until the app's data is cleared.
     */
    public static synchronized String getMyUUID(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        // The method is synchronized so two first-time callers cannot each make and store a
        // different id.
        if (uuid == null) {
            // With the dashes removed the id is 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background, but later reads in this process already see the new
            // value.
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * What pages and requests are told about this device: the same device id that every request
     * sends as "device".
     */
    public static String getDeviceInfo(Context context) {
        return getMyUUID(context);
    }

    /**
     * True when a su binary is found on the device.
     */
    public static boolean isRoot() {
        // Any one existing path is enough; a path that cannot be checked counts as absent and the
        // next one is tried.
        for (String path : SU_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException ignored) {
            }
        }
        return false;
    }
}
