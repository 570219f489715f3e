/*
 * ButterKnife binder for WendaMainFragment. The constructor finds swipe_id and wenba_list in the
 * source view and assigns them to the fragment, failing if either is absent or of another type.
 * unbind sets both fields and the target to null, so a second call throws IllegalStateException.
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

public class WendaMainFragment_ViewBinding implements Unbinder {
  private WendaMainFragment target;

  @UiThread
  public WendaMainFragment_ViewBinding(WendaMainFragment target, View source) {
    this.target = target;

    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WendaMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_id = null;
    target.wenba_list = null;
  }
}
