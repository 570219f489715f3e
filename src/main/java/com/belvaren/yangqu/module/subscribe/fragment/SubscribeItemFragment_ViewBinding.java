/*
 * Connects the two view fields of SubscribeItemFragment to views found by id under a given root
 * view, and clears them again. The constructor uses findRequiredViewAsType, which throws when a
 * view is missing or has the wrong type. unbind nulls both fields.
 */
package com.belvaren.yangqu.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeItemFragment_ViewBinding implements Unbinder {
  private SubscribeItemFragment target;

  @UiThread
  public SubscribeItemFragment_ViewBinding(SubscribeItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeItemFragment target = this.target;
    // target is cleared below, so a second unbind hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;
  }
}
