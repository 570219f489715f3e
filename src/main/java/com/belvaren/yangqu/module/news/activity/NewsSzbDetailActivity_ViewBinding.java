/*
 * Binds NewsSzbDetailActivity's web view, toolbar title, toolbar and app bar to its layout, and
 * routes clicks from three more views to the activity's doclick method. The constructor looks up
 * every view by ID and stores it in the activity's fields, or in this object's fields for the
 * clickable ones. unbind undoes both steps and may run only once per binding.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewsSzbDetailActivity_ViewBinding implements Unbinder {
  private NewsSzbDetailActivity target;

  private View view2131821032;

  private View view2131821033;

  private View view2131821034;

  @UiThread
  public NewsSzbDetailActivity_ViewBinding(NewsSzbDetailActivity target) {
    // This constructor searches the window's decor view, so the activity's content view must
    // already be set before the binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSzbDetailActivity_ViewBinding(final NewsSzbDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.szb_wv, "field 'mWebview'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
    // All three clickable views share one handler, so doclick must tell them apart by the view it
    // receives. Each view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back_2, "method 'doclick'");
    view2131821032 = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newspaper_top_share, "method 'doclick'");
    view2131821033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newpaper_top_textfont, "method 'doclick'");
    view2131821034 = view;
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
    NewsSzbDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running again.
    this.target = null;

    target.mWebview = null;
    target.title_toolbar = null;
    target.toolbar = null;
    target.top_view = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so a released
    // binding no longer holds it.
    view2131821032.setOnClickListener(null);
    view2131821032 = null;
    view2131821033.setOnClickListener(null);
    view2131821033 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
