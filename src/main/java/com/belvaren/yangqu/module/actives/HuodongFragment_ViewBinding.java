/*
 * Binds the fragment's recycler list and SmartRefreshLayout fields by looking up their ids inside
 * the given root view. unbind nulls both fields again, so the views are no longer held after
 * teardown.
 */
package com.belvaren.yangqu.module.actives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuodongFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks this binding as already
     * released.
     */
    private HuodongFragment target;

    @UiThread
    public HuodongFragment_ViewBinding(HuodongFragment target, View source) {
        this.target = target;

        target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
        target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuodongFragment target = this.target;
        // A second unbind on the same binding throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerListId = null;
        target.swipeId = null;
    }
}
