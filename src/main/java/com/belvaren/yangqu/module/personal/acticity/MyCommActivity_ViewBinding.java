/*
 * Binds MyCommActivity's refresh layout, RecyclerView, back button and title view from a root view
 * and releases them in unbind. The one-argument constructor uses the window's decor view as root.
 */
package com.belvaren.yangqu.module.personal.acticity;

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

public class MyCommActivity_ViewBinding implements Unbinder {
    private MyCommActivity target;

    @UiThread
    public MyCommActivity_ViewBinding(MyCommActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommActivity_ViewBinding(MyCommActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is not found under source or the view has another class, so
        // the layout must contain all four ids.
        target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
        target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of nulling the fields twice.
        this.target = null;

        target.swipe_layout = null;
        target.recyclerview_comm = null;
        target.ll_back = null;
        target.tv_title = null;
    }
}
