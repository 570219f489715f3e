/*
 * Binds FuWuMainActivity's service list (id fuwu_recyclev) and its back container; it attaches no
 * listeners, so unbind only clears the two fields.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires FuWuMainActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class FuWuMainActivity_ViewBinding implements Unbinder {
  private FuWuMainActivity target;

  @UiThread
  public FuWuMainActivity_ViewBinding(FuWuMainActivity target) {
    // Looks views up from the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuWuMainActivity_ViewBinding(final FuWuMainActivity target, View source) {
    this.target = target;

    // Throws if fuwu_recyclev is absent from the layout or is not a RecyclerView.
    target.fuwurecycleview = Utils.findRequiredViewAsType(source, R.id.fuwu_recyclev, "field 'fuwurecycleview'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuWuMainActivity target = this.target;
    // Fails on a repeated unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuwurecycleview = null;
    target.ll_back = null;
  }
}
