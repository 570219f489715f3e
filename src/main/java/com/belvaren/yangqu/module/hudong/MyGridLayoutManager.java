package com.belvaren.yangqu.module.hudong;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid whose vertical scrolling can be switched off (setScrollEnabled(false)), for a grid shown
 * whole inside a page that scrolls itself.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so turning scrolling on never makes a grid scroll that the parent class
        // would not.
        return isScrollEnabled && super.canScrollVertically();
    }
}
