/*
 * Connects WenZhengDetialActivity to its views. The constructor finds the tab layout, the pager
 * and the title by id, stores them in the activity's fields, and routes clicks on the back view to
 * GoBack. unbind clears those fields and the listener, and can run only once.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class WenZhengDetialActivity_ViewBinding implements Unbinder {
  private WenZhengDetialActivity target;

  private View llBackView;

  @UiThread
  public WenZhengDetialActivity_ViewBinding(WenZhengDetialActivity target) {
    // With no source view given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZhengDetialActivity_ViewBinding(final WenZhengDetialActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type, and the
    // message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    llBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run GoBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.GoBack(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenZhengDetialActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_title = null;

    // The back view is kept only so that its listener can be removed here.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
