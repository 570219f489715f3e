/*
 * Wires the text-and-picture screen's views into its activity's fields and routes taps on the more
 * icon to the activity's GetMore method. The constructor looks up each view by id and fails fast
 * if one is missing or has the wrong type. unbind reverses this by nulling every field and
 * detaching the click listener.
 */
package com.belvaren.yangqu.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class TxtAndPicActivity_ViewBinding implements Unbinder {
  private TxtAndPicActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own iv_more field is nulled
   * separately.
   */
  private View ivMoreView;

  @UiThread
  public TxtAndPicActivity_ViewBinding(TxtAndPicActivity target) {
    // The search starts at the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxtAndPicActivity_ViewBinding(final TxtAndPicActivity target, View source) {
    this.target = target;

    View view;
    target.txt_pic_content = Utils.findRequiredViewAsType(source, R.id.txt_pic_content, "field 'txt_pic_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'GetMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a double
    // tap does not run GetMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GetMore(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_txt_pic, "field 'tabLayout'", TabLayout.class);
    target.viewpager_txt_pic = Utils.findRequiredViewAsType(source, R.id.viewpager_txt_pic, "field 'viewpager_txt_pic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxtAndPicActivity target = this.target;
    // Because the first call sets target to null, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_pic_content = null;
    target.iv_more = null;
    target.tabLayout = null;
    target.viewpager_txt_pic = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
