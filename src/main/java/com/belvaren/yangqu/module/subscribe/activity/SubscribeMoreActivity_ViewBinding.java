/*
 * Looks up the two recycler lists, the back layout and the title text view of
 * SubscribeMoreActivity by id and assigns them to its fields, then sets all four back to null on
 * unbind. The one-argument constructor searches from the activity window's decor view; the
 * two-argument one accepts any root. Each lookup also names the target field so that a missing or
 * wrongly typed view can be reported against it.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class SubscribeMoreActivity_ViewBinding implements Unbinder {
  private SubscribeMoreActivity target;

  @UiThread
  public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.recyclerList2Id = Utils.findRequiredViewAsType(source, R.id.recycler_list2_id, "field 'recyclerList2Id'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The view with id layout_title is stored in the field tv_title, so the id and field names
    // differ here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeMoreActivity target = this.target;
    // Because target is cleared on the first call, unbind can run only once per binding; a repeat
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.recyclerList2Id = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
