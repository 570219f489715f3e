/*
 * Looks up the recycler list, the SmartRefreshLayout and the toolbar title of SubscribeMeActivity
 * by id and stores them in its fields, then sets them back to null on unbind. The one-argument
 * constructor searches under the activity window's decor view; the two-argument one searches any
 * given root view.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeMeActivity_ViewBinding implements Unbinder {
  private SubscribeMeActivity target;

  @UiThread
  public SubscribeMeActivity_ViewBinding(SubscribeMeActivity target) {
    // Delegates with the decor view as root, so the window's content must already be set or the
    // ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeMeActivity_ViewBinding(SubscribeMeActivity target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeMeActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerListId = null;
    target.swipeId = null;
    target.title_toolbar = null;
  }
}
