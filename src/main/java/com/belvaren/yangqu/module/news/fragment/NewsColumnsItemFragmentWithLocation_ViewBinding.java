/*
 * Looks up the list, image and refresh views of a NewsColumnsItemFragmentWithLocation by id when
 * the view is created, stores them in its fields, and sets them back to null on unbind.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsColumnsItemFragmentWithLocation_ViewBinding implements Unbinder {
  private NewsColumnsItemFragmentWithLocation target;

  @UiThread
  public NewsColumnsItemFragmentWithLocation_ViewBinding(NewsColumnsItemFragmentWithLocation target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks one of these ids or the view
    // has another type.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnsItemFragmentWithLocation target = this.target;
    // The target is cleared before the fields, so a second unbind call throws and does not run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
