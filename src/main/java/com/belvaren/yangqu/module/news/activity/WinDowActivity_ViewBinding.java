/*
 * Connects WinDowActivity to its pager and tab layout. The constructor looks both up by id and
 * stores them in the activity's fields, and unbind sets them back to null. A lookup throws if its
 * view is missing, and a second unbind throws too.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class WinDowActivity_ViewBinding implements Unbinder {
  private WinDowActivity target;

  @UiThread
  public WinDowActivity_ViewBinding(WinDowActivity target) {
    // When no source view is given, lookups search the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinDowActivity_ViewBinding(WinDowActivity target, View source) {
    this.target = target;

    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinDowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsPager = null;
    target.tablayoutId = null;
  }
}
