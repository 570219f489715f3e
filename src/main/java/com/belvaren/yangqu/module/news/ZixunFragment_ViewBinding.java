/*
 * Binds ZixunFragment's five view fields from the given source view and routes clicks on three
 * views (main_newspaper_iv, news_search, news_button) to the single onViewClicked method, which
 * must tell them apart by the view passed to it. The clickable views are kept in this object so
 * unbind can detach their listeners. A second unbind throws because target has already been
 * cleared.
 */
package com.belvaren.yangqu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Wires ZixunFragment's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class ZixunFragment_ViewBinding implements Unbinder {
  private ZixunFragment target;
  private View mainNewspaperIvView;
  private View newsSearchView;
  private View newsButtonView;

  @UiThread
  public ZixunFragment_ViewBinding(final ZixunFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    target.home_my = Utils.findRequiredViewAsType(source, R.id.home_my, "field 'home_my'", CircleImageView.class);
    target.ll_head_id = Utils.findRequiredViewAsType(source, R.id.ll_head_id, "field 'll_head_id'", LinearLayout.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "method 'onViewClicked'");
    mainNewspaperIvView = view;
    // A debouncing listener, so a second tap that arrives before the first one is handled can be
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_search, "method 'onViewClicked'");
    newsSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_button, "method 'onViewClicked'");
    newsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZixunFragment target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTablepageLl = null;
    target.tabs = null;
    target.home_my = null;
    target.ll_head_id = null;
    target.newsPager = null;

    // Listeners are detached through the stored views because none of these three views is among
    // the target fields set above.
    mainNewspaperIvView.setOnClickListener(null);
    mainNewspaperIvView = null;
    newsSearchView.setOnClickListener(null);
    newsSearchView = null;
    newsButtonView.setOnClickListener(null);
    newsButtonView = null;
  }
}
