/*
 * Binds DothingActivity's list, back-button container and title text; no click listeners are
 * attached, so unbind only clears fields.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires DothingActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class DothingActivity_ViewBinding implements Unbinder {
  private DothingActivity target;

  @UiThread
  public DothingActivity_ViewBinding(DothingActivity target) {
    // Searches the whole window's decor view, so it only works once the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DothingActivity_ViewBinding(final DothingActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The tv_title field is bound from the title_toolbar id, not from an id of the same name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DothingActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_back = null;
    target.tv_title = null;
  }
}
