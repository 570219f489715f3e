package com.belvaren.yangqu.utils;

import android.app.Activity;

import com.belvaren.yangqu.R;

/**
 * Transitions played right after startActivity.
 */
public class AAnim {

    /**
     * The usual screen change of every PageCtrl launcher: the new screen fades in over the old.
     */
    public static void ActivityStartAnimation(Activity activity) {
        if (activity == null) {
            return;
        }
        // Takes effect only when called right after startActivity or finish.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opening a topic page from a list: a short centred fade.
     */
    public static void startScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the app's own centred fade animations in place of the platform ones.
        activity.overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
    }
}
