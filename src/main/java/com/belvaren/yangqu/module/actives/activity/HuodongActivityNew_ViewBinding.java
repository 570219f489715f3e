/*
 * Connects HuodongActivityNew's annotated view fields to views found under a root view and routes
 * clicks on the send image to imgClick; unbind undoes both. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.viewpagerindicator.TabPageIndicator;

public class HuodongActivityNew_ViewBinding implements Unbinder {
  private HuodongActivityNew target;

  private View imgSendIdView;

  @UiThread
  public HuodongActivityNew_ViewBinding(HuodongActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongActivityNew_ViewBinding(final HuodongActivityNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // error text names the field.
    target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'indicator'", TabPageIndicator.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_send_id, "field 'img_send_id' and method 'imgClick'");
    target.img_send_id = Utils.castView(view, R.id.img_send_id, "field 'img_send_id'", ImageView.class);
    // The raw view is kept here because unbind needs it to remove the click listener after the
    // target's fields are nulled.
    imgSendIdView = view;
    // The debouncing listener suppresses rapid repeat clicks, so imgClick is not fired twice by a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongActivityNew target = this.target;
    // Because target is cleared right after this check, a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTablepageLl = null;
    target.indicator = null;
    target.newsPager = null;
    target.tv_title = null;
    target.img_send_id = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    imgSendIdView.setOnClickListener(null);
    imgSendIdView = null;
  }
}
