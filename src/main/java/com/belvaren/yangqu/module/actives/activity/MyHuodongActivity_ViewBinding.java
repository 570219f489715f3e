/*
 * Finds the list, the refresh layout, the toolbar title and the back button of MyHuodongActivity
 * in a view tree and assigns them to its fields. unbind sets those fields back to null. A binding
 * can be cleared only once, because a second unbind throws IllegalStateException.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHuodongActivity_ViewBinding implements Unbinder {
    private MyHuodongActivity target;

    @UiThread
    public MyHuodongActivity_ViewBinding(MyHuodongActivity target) {
        // The decor view is searched, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHuodongActivity_ViewBinding(MyHuodongActivity target, View source) {
        this.target = target;

        // Each required lookup fails at once if its id is missing from the tree or the view has
        // another type, so a layout change must keep these ids and types.
        target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
        target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyHuodongActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that any later unbind hits the check above.
        this.target = null;

        target.recyclerListId = null;
        target.swipeId = null;
        target.tv_title = null;
        target.ll_back = null;
    }
}
