/*
 * Connects the rvListId field of SubscribeNewsListFragment to the view with that id under a given
 * root view, and clears it again. findRequiredViewAsType throws if the view is missing or has the
 * wrong type. unbind nulls the field and throws if called a second time.
 */
package com.belvaren.yangqu.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class SubscribeNewsListFragment_ViewBinding implements Unbinder {
  private SubscribeNewsListFragment target;

  @UiThread
  public SubscribeNewsListFragment_ViewBinding(SubscribeNewsListFragment target, View source) {
    this.target = target;

    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind throw.
    this.target = null;

    target.rvListId = null;
  }
}
