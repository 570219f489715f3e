/*
 * Binds AskZhengActivity's recycler view, refresh layout and title view from a root view, and
 * sends clicks on the back view to GoBack. unbind undoes all of this and may run only once.
 */
package com.belvaren.yangqu.module.news.activity;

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

public class AskZhengActivity_ViewBinding implements Unbinder {
  private AskZhengActivity target;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view2131820589;

  @UiThread
  public AskZhengActivity_ViewBinding(AskZhengActivity target) {
    // With no root given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskZhengActivity_ViewBinding(final AskZhengActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131820589 = view;
    // A debouncing listener ignores a click that comes too soon after the previous one.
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
    AskZhengActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.tv_title = null;

    // Removing the listener drops its reference to the activity.
    view2131820589.setOnClickListener(null);
    view2131820589 = null;
  }
}
