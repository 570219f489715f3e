/*
 * Binds InviteFragment's views from an inflated layout: the constructor looks up the refresh
 * layout and the RecyclerView by id and stores them in the fragment's fields. unbind clears those
 * fields again so the fragment stops referencing the views.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  @UiThread
  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception Butterknife throws when the id is
    // missing or the view has the wrong type.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.myinvite_srl, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.myinvitelistview = Utils.findRequiredViewAsType(source, R.id.myinvite_rv, "field 'myinvitelistview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // target is nulled below, so a second unbind call on the same binding throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.myinvitelistview = null;
  }
}
