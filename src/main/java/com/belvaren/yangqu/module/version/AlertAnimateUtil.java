/*
 * Picks a dialog's enter or exit animation resource from its gravity: a slide for BOTTOM and a
 * fade for CENTER. Any other gravity returns INVALID (-1).
 */
package com.belvaren.yangqu.module.version;

import android.view.Gravity;

import com.belvaren.yangqu.R;

public class AlertAnimateUtil {
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
		int animId = INVALID;
		
		switch (gravity) {
		case Gravity.BOTTOM:
			animId = isInAnimation ? R.anim.news_slide_in_bottom : R.anim.news_slide_out_bottom;
			break;
		case Gravity.CENTER:
			animId = isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
			break;
		}
		return animId;
    }
    private static final int INVALID = -1;
}
