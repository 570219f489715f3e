/*
 * Binds MyGoverActivity's tab layout, view pager and title text to views found by id, failing if
 * any is missing or of the wrong type. The back container has no field of its own; it gets a
 * debounced click listener that calls GoBack. unbind clears the three fields and detaches that
 * listener, and it may run only once.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class MyGoverActivity_ViewBinding implements Unbinder {
  private MyGoverActivity target;

  private View llBackView;

  @UiThread
  public MyGoverActivity_ViewBinding(MyGoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoverActivity_ViewBinding(final MyGoverActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout_message = Utils.findRequiredViewAsType(source, R.id.tablayout_message, "field 'tablayout_message'", TabLayout.class);
    target.vp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vp_message'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    // The back view is needed only for the GoBack click, so it is stored just in llBackView for
    // later detaching.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_message = null;
    target.vp_message = null;
    target.tv_title = null;

    // Removing the listener drops the view's reference to the activity, which the listener holds
    // through the final target.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
