package com.belvaren.yangqu.utils;

import android.content.Context;

import com.belvaren.yangqu.app.App;

/**
 * dp/px conversion with the application's display metrics.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        return dp2px(App.getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
