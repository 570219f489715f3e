/*
 * Binds HighriseActivity's views. The constructor looks up the recycler view and refresh layout by
 * id and stores them in the activity's fields, then attaches a debounced click listener to the
 * back row that calls goBack. unbind undoes this by clearing the fields and the listener, and it
 * throws if called a second time.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighriseActivity_ViewBinding implements Unbinder {
  private HighriseActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131820589;

  @UiThread
  public HighriseActivity_ViewBinding(HighriseActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighriseActivity_ViewBinding(final HighriseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    view2131820589 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HighriseActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    view2131820589.setOnClickListener(null);
    view2131820589 = null;
  }
}
