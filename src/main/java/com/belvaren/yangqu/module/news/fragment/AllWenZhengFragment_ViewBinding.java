/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found under the given
 * root view, and clears them on unbind.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllWenZhengFragment_ViewBinding implements Unbinder {
  private AllWenZhengFragment target;

  @UiThread
  public AllWenZhengFragment_ViewBinding(AllWenZhengFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type.
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWenZhengFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
  }
}
