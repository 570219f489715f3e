/*
 * Binds BeeBarFragment's list and refresh-layout fields to views in the inflated layout. The
 * constructor looks up each required view by id and type. unbind nulls both fields and drops the
 * target, and a second call throws because the target is already gone.
 */
package com.belvaren.yangqu.module.actives.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeeBarFragment_ViewBinding implements Unbinder {
  private BeeBarFragment target;

  @UiThread
  public BeeBarFragment_ViewBinding(BeeBarFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or of
    // the wrong type.
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeeBarFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
