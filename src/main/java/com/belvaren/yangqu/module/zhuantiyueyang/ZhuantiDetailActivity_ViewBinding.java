/*
 * Binds the five views of ZhuantiDetailActivity to its fields by resource id, and clears them on
 * unbind. The one-argument constructor searches from the activity's window decor view, while the
 * other accepts any root view. A missing or wrongly typed required view throws during binding.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuantiDetailActivity_ViewBinding implements Unbinder {
  private ZhuantiDetailActivity target;

  @UiThread
  public ZhuantiDetailActivity_ViewBinding(ZhuantiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiDetailActivity_ViewBinding(ZhuantiDetailActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    // The field name and the resource id are spelled differently, so a rename on either side must
    // be matched here and in unbind.
    target.tv_empty_collotion_activity = Utils.findRequiredViewAsType(source, R.id.tv_empty_collection_activity, "field 'tv_empty_collotion_activity'", TextView.class);
    target.ptrlistview = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'ptrlistview'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // tv_title is bound from the toolbar title id title_toolbar.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.tv_empty_collotion_activity = null;
    target.ptrlistview = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
