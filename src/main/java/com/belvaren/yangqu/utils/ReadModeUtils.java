/*
 * Applies a brightness to the current window based on system settings. In day mode it leaves the
 * window following the system when automatic brightness is on. Otherwise it copies the system
 * brightness level into the window attributes, scaled to the 0 to 1 range that
 * WindowManager.LayoutParams uses.
 */
package com.belvaren.yangqu.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class ReadModeUtils {

    public static void setNightOrDayMode(AppCompatActivity baseActivity) {
        // 0 夜间模式, 1 日间模式; 当前固定为日间模式
        int readMode = 1;
        int brightness = 0;
        switch (readMode) {
            case 0:
                brightness = 20;//夜间模式亮度直接设置20
                break;
            case 1:
                boolean isAutoBrightness = ReadModeUtils.isAutoBrightness(baseActivity);
                if (isAutoBrightness) {
                    // -1 makes setBrightness clear any window override, so the screen keeps
                    // adjusting on its own.
                    brightness = -1;
                } else {
                    //获取当前亮度
                    brightness = ReadModeUtils.getBrightness(baseActivity);
                }
            default:
                break;
        }
        ReadModeUtils.setBrightness(baseActivity, brightness);
    }


    /**
     * 是否是自动亮度调节
     */
    public static boolean isAutoBrightness(Activity activity) {
        boolean automicBrightness = false;
        ContentResolver aContentResolver = activity.getContentResolver();
        // If the brightness mode setting is missing, the exception is logged and manual mode is
        // assumed.
        try {
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }


    /**
     * 获取屏幕的亮度
     */
    private static int getBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // The system level runs from 0 to 255. If the setting is missing, 0 is returned, and
            // setBrightness treats that like automatic brightness.
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置亮度
     */
    private static void setBrightness(Activity activity, int brightness) {
        //设置Window属性
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Values of 0 or below become -1, which lets the window follow the system. Positive values
        // are scaled to the 0 to 1 range, so 128 becomes 128/255, about 0.50.
        lp.screenBrightness = brightness <= 0 ? -1 : (float) brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
