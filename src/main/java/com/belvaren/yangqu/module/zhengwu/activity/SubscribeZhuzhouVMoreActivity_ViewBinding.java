/*
 * Fills the activity's three @BindView fields with the matching views found under a root view,
 * failing through Utils.findRequiredViewAsType if any view id is absent. unbind nulls those fields
 * and drops the activity reference, so a second call throws IllegalStateException.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class SubscribeZhuzhouVMoreActivity_ViewBinding implements Unbinder {
  private SubscribeZhuzhouVMoreActivity target;

  @UiThread
  public SubscribeZhuzhouVMoreActivity_ViewBinding(SubscribeZhuzhouVMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeZhuzhouVMoreActivity_ViewBinding(SubscribeZhuzhouVMoreActivity target, View source) {
    this.target = target;

    target.recyclerList2Id = Utils.findRequiredViewAsType(source, R.id.recycler_list2_id, "field 'recyclerList2Id'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeZhuzhouVMoreActivity target = this.target;
    // Guards against double unbind: the first call clears `target`, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList2Id = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
