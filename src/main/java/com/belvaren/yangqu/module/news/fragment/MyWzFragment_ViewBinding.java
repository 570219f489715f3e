/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the root view and assigns them to
 * its fields, throwing if either id is missing or has the wrong type. unbind clears both fields
 * and works only once: a second call throws IllegalStateException because target is already null.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWzFragment_ViewBinding implements Unbinder {
  private MyWzFragment target;

  @UiThread
  public MyWzFragment_ViewBinding(MyWzFragment target, View source) {
    this.target = target;

    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
  }
}
