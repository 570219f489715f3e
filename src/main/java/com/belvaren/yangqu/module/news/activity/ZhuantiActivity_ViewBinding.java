/*
 * Finds ZhuantiActivity's list, refresh layout and title views by id and stores them in its
 * fields, failing with the field name if any view is missing or has the wrong type. No click
 * handlers are attached. unbind nulls the three fields and throws if the bindings were already
 * cleared.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuantiActivity_ViewBinding implements Unbinder {
  private ZhuantiActivity target;

  @UiThread
  public ZhuantiActivity_ViewBinding(ZhuantiActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivity_ViewBinding(ZhuantiActivity target, View source) {
    this.target = target;

    target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.zhuanti_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvId = null;
    target.smartrefresh = null;
    target.zhuantiname = null;
  }
}
