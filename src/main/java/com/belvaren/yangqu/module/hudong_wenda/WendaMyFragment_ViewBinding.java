/*
 * Looks up WendaMyFragment's refresh layout and list in an inflated view and assigns them to its
 * fields, then clears those fields on unbind. The fragment's callbacks null-check swipe_id because
 * of that clearing.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WendaMyFragment_ViewBinding implements Unbinder {
  private WendaMyFragment target;

  @UiThread
  public WendaMyFragment_ViewBinding(WendaMyFragment target, View source) {
    this.target = target;

    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WendaMyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_id = null;
    target.wenba_list = null;
  }
}
