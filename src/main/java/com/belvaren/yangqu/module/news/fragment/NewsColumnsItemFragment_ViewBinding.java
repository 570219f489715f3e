/*
 * Looks up the list, image and refresh views of NewsColumnsItemFragment by id from the inflated
 * layout and stores them in its fields; unbind sets them back to null.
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

public class NewsColumnsItemFragment_ViewBinding implements Unbinder {
  private NewsColumnsItemFragment target;

  @UiThread
  public NewsColumnsItemFragment_ViewBinding(NewsColumnsItemFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks one of these ids or the view has another type.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnsItemFragment target = this.target;
    // A second unbind throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
