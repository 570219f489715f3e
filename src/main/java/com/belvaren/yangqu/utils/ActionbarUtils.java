package com.belvaren.yangqu.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark or light status-bar icons on phones whose vendor system has its own switch for it
 * (Meizu Flyme, Xiaomi MIUI). On other systems the standard light-status-bar flag is used, so the
 * result is the same everywhere the system allows it.
 */
public class ActionbarUtils {

    /**
     * Meizu: sets or clears MEIZU_FLAG_DARK_STATUS_BAR_ICON in the window's meizuFlags.
     *
     * @return true when the Meizu switch was found and applied
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean applied = false;
        if (activity != null && activity.getWindow() != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // These are private fields of Meizu's LayoutParams; on other systems the lookup
                // throws and ends in the catch.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so it is read with a null instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR sets the bit and AND-NOT clears it; other Meizu flags are left as they were.
                value = dark ? (value | bit) : (value & ~bit);
                meizuFlags.setInt(lp, value);
                // The changed attributes reach the window only through setAttributes.
                activity.getWindow().setAttributes(lp);
                applied = true;
            } catch (Exception ignored) {
                // not a Meizu system
            }
            // Because of this fallback, true can also mean the standard flag was applied, not just
            // the Meizu switch.
            if (!applied) {
                applied = setStandardLightStatusBar(activity, dark);
            }
        }
        return applied;
    }

    /**
     * MIUI: Window.setExtraFlags with MiuiWindowManager's EXTRA_FLAG_STATUS_BAR_DARK_MODE.
     *
     * @return true when the MIUI switch was found and applied
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean applied = false;
        if (activity != null && activity.getWindow() != null) {
            Window window = activity.getWindow();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the mask, so only this bit is set or cleared and other
                // extra flags stay as they were.
                setExtraFlags.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
                applied = true;
            } catch (Exception ignored) {
                // not a MIUI system
            }
            if (!applied) {
                applied = setStandardLightStatusBar(activity, darkmode);
            }
        }
        return applied;
    }

    private static boolean setStandardLightStatusBar(Activity activity, boolean dark) {
        // Below API 23 there is no standard flag, so false is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag gives dark icons, so dark sets it.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
