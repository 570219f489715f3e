/*
 * Butter Knife binder that assigns ChengjiActivity's single RecyclerView field from
 * R.id.recycler_id, and nulls it on unbind.
 */
package com.belvaren.yangqu.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class ChengjiActivity_ViewBinding implements Unbinder {
    private ChengjiActivity target;

    @UiThread
    public ChengjiActivity_ViewBinding(ChengjiActivity target) {
        // Searches the window's decor view, so the layout must be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChengjiActivity_ViewBinding(ChengjiActivity target, View source) {
        this.target = target;

        target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    ChengjiActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
        this.target=null;

        target.recycler_id = null;

    }
}
