/*
 * Fills VoteMainActivity's three @BindView fields with the views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type, and the field
 * description string appears in that error.
 */
package com.belvaren.yangqu.module.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoteMainActivity_ViewBinding implements Unbinder {
    private VoteMainActivity target;

    @UiThread
    public VoteMainActivity_ViewBinding(VoteMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoteMainActivity_ViewBinding(VoteMainActivity target, View source) {
        this.target = target;

        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
        target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteMainActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_toolbar = null;
        target.recyclerListId = null;
        target.swipeId = null;
    }
}
