/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to the views with those ids in
 * the inflated layout. It fails if either view is missing. unbind nulls both fields and drops the
 * fragment reference.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZkhNewsItemFragment_ViewBinding implements Unbinder {
    private ZkhNewsItemFragment target;

    @UiThread
    public ZkhNewsItemFragment_ViewBinding(ZkhNewsItemFragment target, View source) {
        this.target = target;

        target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
        target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZkhNewsItemFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerNewslistId = null;
        target.swipeNewsId = null;
    }
}
