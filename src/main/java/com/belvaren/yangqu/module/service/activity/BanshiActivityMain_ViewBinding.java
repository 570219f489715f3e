/*
 * Butter Knife binder for BanshiActivityMain. It looks up the title, refresh layout and list by ID
 * under a root view and assigns them to the activity's fields. It also routes clicks on backiv to
 * doclick. unbind nulls those fields and detaches the click listener.
 */
package com.belvaren.yangqu.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BanshiActivityMain_ViewBinding implements Unbinder {
    private BanshiActivityMain target;

    private View backivView;

    @UiThread
    public BanshiActivityMain_ViewBinding(BanshiActivityMain target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BanshiActivityMain_ViewBinding(final BanshiActivityMain target, View source) {
        this.target = target;

        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
        target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
        View view;
        // The back view is kept in a field only so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
        backivView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so rapid double taps call doclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    BanshiActivityMain target = this.target;
    // A second unbind throws instead of silently succeeding, because target is nulled on the first
    // call.
    if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
        this.target=null;

        target.top_title = null;
        target.swipe_id = null;
        target.wenba_list = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        backivView.setOnClickListener(null);
        backivView=null;

    }
}
