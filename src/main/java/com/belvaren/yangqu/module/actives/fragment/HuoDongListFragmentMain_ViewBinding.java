/*
 * Binds HuoDongListFragmentMain's pager and tab strip to views found by id under the given root,
 * and unbind() clears both fields again. There is no click wiring and no constructor taking only
 * the target, so the caller must pass the fragment's inflated view as source.
 */
package com.belvaren.yangqu.module.actives.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Wires HuoDongListFragmentMain's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class HuoDongListFragmentMain_ViewBinding implements Unbinder {
  private HuoDongListFragmentMain target;

  @UiThread
  public HuoDongListFragmentMain_ViewBinding(final HuoDongListFragmentMain target, View source) {
    this.target = target;

    // The pager field takes the view with id huodong_pager, not one called pager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.huodong_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongListFragmentMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
