/*
 * Asks the package manager for the named package's application info and returns true when that
 * lookup succeeds.
 */
package com.belvaren.yangqu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Tells whether another app is installed.
 */
public class CheckApkExist {

    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the not-installed case; other exceptions from the lookup
            // are not caught here.
            return false;
        }
    }
}
