/*
 * Connects MoreDYHActivity's layout to its fields. It looks up the title, the refresh layout and
 * the list by id, assigns them to the activity, and wires the back icon to doclick through a
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the listener.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreDYHActivity_ViewBinding implements Unbinder {
  private MoreDYHActivity target;

  private View backivView;

  @UiThread
  public MoreDYHActivity_ViewBinding(MoreDYHActivity target) {
    // When only the activity is given, the views are searched for in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreDYHActivity_ViewBinding(final MoreDYHActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if an id is missing from the layout, so a renamed view fails at
    // bind time rather than later with a null field.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    backivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDYHActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipe_id = null;
    target.wenba_list = null;

    backivView.setOnClickListener(null);
    backivView = null;
  }
}
