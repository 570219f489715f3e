/*
 * Connects SubscribeDetailFragment's two view fields to views found by id in a layout, and clears
 * them on unbind. unbind drops the fragment reference and nulls both fields. A second unbind
 * throws IllegalStateException, because target is already null by then.
 */
package com.belvaren.yangqu.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class SubscribeDetailFragment_ViewBinding implements Unbinder {
  private SubscribeDetailFragment target;

  @UiThread
  public SubscribeDetailFragment_ViewBinding(SubscribeDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view is not of the requested type.
    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribeId = null;
    target.rvListId = null;
  }
}
