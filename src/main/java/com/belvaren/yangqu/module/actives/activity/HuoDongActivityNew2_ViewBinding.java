/*
 * Binds the three view fields of HuoDongActivityNew2 to views found by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing id or a view of the wrong type fails when the
 * binding is made.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HuoDongActivityNew2_ViewBinding implements Unbinder {
  private HuoDongActivityNew2 target;

  @UiThread
  public HuoDongActivityNew2_ViewBinding(HuoDongActivityNew2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongActivityNew2_ViewBinding(HuoDongActivityNew2 target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.huodong_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongActivityNew2 target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.tabs = null;
    target.pager = null;
  }
}
