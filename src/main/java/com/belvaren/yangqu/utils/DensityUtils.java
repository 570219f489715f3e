package com.belvaren.yangqu.utils;

import android.content.Context;

import com.belvaren.yangqu.app.App;

/**
 * dp to px conversion with the application's display metrics.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        return dp2px(App.getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 1.5 gives 2, not
        // 1.
        return (int) (dp * density + 0.5f);
    }
}
