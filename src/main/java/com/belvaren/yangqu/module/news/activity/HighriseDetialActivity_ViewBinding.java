/*
 * Binds HighriseDetialActivity's list and its SmartRefreshLayout without any click listeners, so
 * unbind has only these two fields to clear.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires HighriseDetialActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class HighriseDetialActivity_ViewBinding implements Unbinder {
  private HighriseDetialActivity target;

  @UiThread
  public HighriseDetialActivity_ViewBinding(HighriseDetialActivity target) {
    // Uses the activity's decor view as the search root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighriseDetialActivity_ViewBinding(final HighriseDetialActivity target, View source) {
    this.target = target;

    target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
    // A missing or wrongly typed view makes these lookups throw rather than leave a field null.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighriseDetialActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerId = null;
    target.refresh = null;
  }
}
