/*
 * Butter Knife binding for HuodongFragmentNew: the constructor looks up the RecyclerView and
 * SmartRefreshLayout by id in the source view and assigns them to the fragment's fields, and
 * unbind clears them again.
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

public class HuodongFragmentNew_ViewBinding implements Unbinder {
  private HuodongFragmentNew target;

  @UiThread
  public HuodongFragmentNew_ViewBinding(HuodongFragmentNew target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongFragmentNew target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
  }
}
