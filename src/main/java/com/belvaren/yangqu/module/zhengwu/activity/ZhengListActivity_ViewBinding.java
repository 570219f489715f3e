/*
 * Connects ZhengListActivity's annotated fields to views found under a root view and sends clicks
 * on the back view to GoBack; unbind clears those references and the listener. The one-argument
 * constructor uses the window's decor view as the root. unbind can run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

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

public class ZhengListActivity_ViewBinding implements Unbinder {
  private ZhengListActivity target;

  /**
   * Back view kept so that unbind can remove its click listener.
   */
  private View view2131820589;

  @UiThread
  public ZhengListActivity_ViewBinding(ZhengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhengListActivity_ViewBinding(final ZhengListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131820589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.tv_title = null;

    view2131820589.setOnClickListener(null);
    view2131820589 = null;
  }
}
