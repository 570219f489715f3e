/*
 * Binds ZhengWuActivity's views. The constructor looks up the required recycler and refresh layout
 * views by id, assigns them to the activity's fields, and sends ll_back clicks to goBack through a
 * debouncing listener. unbind clears those fields and the click listener. It may be called only
 * once; a second call throws.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhengWuActivity_ViewBinding implements Unbinder {
  private ZhengWuActivity target;

  private View llBackView;

  @UiThread
  public ZhengWuActivity_ViewBinding(ZhengWuActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhengWuActivity_ViewBinding(final ZhengWuActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    // Keeps the clicked view so unbind can remove its listener later.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengWuActivity target = this.target;
    // Clearing target marks the bindings as released; a second unbind then fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
