/*
 * Connects ZkhFragment's annotated view fields to views found in the inflated layout, and routes
 * clicks from nine views to the fragment's doclick. The constructor must run on the fragment's
 * root view before any of those fields are used. unbind() reverses all of it: it clears the
 * fields, detaches every click listener, and throws if called a second time.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ZkhFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where setting it to null marks the bindings as
     * cleared.
     */
    private ZkhFragment target;

    /**
     * Every clickable view is kept here so unbind can detach its listener. Some of them, such as
     * news_search, have no field on the fragment, so this is their only reference.
     */
    private View hotRootView;
    private View focusedRootView;
    private View homeMyView;
    private View homeMy2View;
    private View newsSearchView;
    private View mainNewspaperIvView;
    private View viewmoreZkhView;
    private View mainNewspaperIv2View;
    private View newsSearch2View;

    @UiThread
    public ZkhFragment_ViewBinding(final ZkhFragment target, View source) {
        this.target = target;

        // Fails with an exception that names the described field when the id is missing from the
        // layout or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBar.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", QMUIAppBarLayout.class);
        target.topbar_root = Utils.findRequiredViewAsType(source, R.id.topbar_root, "field 'topbar_root'", LinearLayout.class);
        target.dyh_pager = Utils.findRequiredViewAsType(source, R.id.dyh_pager, "field 'dyh_pager'", ViewPager.class);
        // Views bound to both a field and the click method are found once, cast to the field type,
        // stored for unbind, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.hot_root, "field 'hot_root' and method 'doclick'");
        target.hot_root = Utils.castView(view, R.id.hot_root, "field 'hot_root'", LinearLayout.class);
        hotRootView = view;
        // Butterknife's debouncing listener ignores a click that arrives right after another, so a
        // double tap does not run doclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
        // hot_iv and focused_iv are plain Views, so no cast is needed.
        target.hot_iv = Utils.findRequiredView(source, R.id.hot_iv, "field 'hot_iv'");
        view = Utils.findRequiredView(source, R.id.focused_root, "field 'focused_root' and method 'doclick'");
        target.focused_root = Utils.castView(view, R.id.focused_root, "field 'focused_root'", LinearLayout.class);
        focusedRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        target.focused_tv = Utils.findRequiredViewAsType(source, R.id.focused_tv, "field 'focused_tv'", TextView.class);
        target.focused_iv = Utils.findRequiredView(source, R.id.focused_iv, "field 'focused_iv'");
        target.dyh_list = Utils.findRequiredViewAsType(source, R.id.dyh_list, "field 'dyh_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'doclick'");
        target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
        homeMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_my_2, "field 'home_my_2' and method 'doclick'");
        target.home_my_2 = Utils.castView(view, R.id.home_my_2, "field 'home_my_2'", CircleImageView.class);
        homeMy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        // Bound only for clicks; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.news_search, "method 'doclick'");
        newsSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "method 'doclick'");
        mainNewspaperIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewmore_zkh, "method 'doclick'");
        viewmoreZkhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_newspaper_iv_2, "method 'doclick'");
        mainNewspaperIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.news_search2, "method 'doclick'");
        newsSearch2View = view;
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
        ZkhFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled, so the fragment holds no views after its view is gone.
        // Fields set in initData, such as the adapter and receiver, are untouched.
        target.topBar = null;
        target.app_bar = null;
        target.topbar_root = null;
        target.dyh_pager = null;
        target.hot_root = null;
        target.hot_tv = null;
        target.hot_iv = null;
        target.focused_root = null;
        target.focused_tv = null;
        target.focused_iv = null;
        target.dyh_list = null;
        target.home_my = null;
        target.home_my_2 = null;

        // Detaching each listener drops the view's reference to the fragment held by the anonymous
        // listener.
        hotRootView.setOnClickListener(null);
        hotRootView = null;
        focusedRootView.setOnClickListener(null);
        focusedRootView = null;
        homeMyView.setOnClickListener(null);
        homeMyView = null;
        homeMy2View.setOnClickListener(null);
        homeMy2View = null;
        newsSearchView.setOnClickListener(null);
        newsSearchView = null;
        mainNewspaperIvView.setOnClickListener(null);
        mainNewspaperIvView = null;
        viewmoreZkhView.setOnClickListener(null);
        viewmoreZkhView = null;
        mainNewspaperIv2View.setOnClickListener(null);
        mainNewspaperIv2View = null;
        newsSearch2View.setOnClickListener(null);
        newsSearch2View = null;
    }
}
