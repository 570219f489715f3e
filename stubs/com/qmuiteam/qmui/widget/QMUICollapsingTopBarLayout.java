/* Stand-in for QMUI's QMUICollapsingTopBarLayout: a FrameLayout holding its top bar and header; written from the app's callers (only bound by id). */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout here: it does not collapse on scroll as QMUI's does.
 */
public class QMUICollapsingTopBarLayout extends FrameLayout {

    public QMUICollapsingTopBarLayout(Context context) {
        super(context);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
