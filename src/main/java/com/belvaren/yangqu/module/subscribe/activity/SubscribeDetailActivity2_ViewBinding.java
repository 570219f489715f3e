/*
 * Connects SubscribeDetailActivity2's @BindView fields and @OnClick methods to views in a layout.
 * The constructor looks up each id in the source view and throws if a required view is missing. It
 * stores each view in the activity's field and attaches click listeners that forward to
 * onViewClicked or goback; the three clicked views are also kept here. unbind reverses this by
 * clearing the activity's fields and detaching and dropping the listeners, and it may run only
 * once.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;

public class SubscribeDetailActivity2_ViewBinding implements Unbinder {
  private SubscribeDetailActivity2 target;

  private View imgFocususerIdView;
  private View imgRemovefocususerIdView;
  private View backStitleLayoutView;

  @UiThread
  public SubscribeDetailActivity2_ViewBinding(SubscribeDetailActivity2 target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivity2_ViewBinding(final SubscribeDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
    target.rl_sub = Utils.findRequiredViewAsType(source, R.id.rl_sub, "field 'rl_sub'", RelativeLayout.class);
    target.imgIconId = Utils.findRequiredViewAsType(source, R.id.img_icon_id, "field 'imgIconId'", CircleImageView.class);
    // Looked up as a plain View because it backs both a field and a click method; castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_focususer_id, "field 'imgFocususerId' and method 'onViewClicked'");
    target.imgFocususerId = Utils.castView(view, R.id.img_focususer_id, "field 'imgFocususerId'", ImageView.class);
    imgFocususerIdView = view;
    // The debouncing listener ignores a second click that comes before the first one is
    // re-enabled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.tvSubscribeNumId = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_num_id, "field 'tvSubscribeNumId'", TextView.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_removefocususer_id, "field 'imgRemovefocususerId' and method 'onViewClicked'");
    target.imgRemovefocususerId = Utils.castView(view, R.id.img_removefocususer_id, "field 'imgRemovefocususerId'", ImageView.class);
    imgRemovefocususerIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_subscribe = Utils.findRequiredViewAsType(source, R.id.share_subscribe, "field 'share_subscribe'", ImageView.class);
    // The back view has no field; only its reference is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
    backStitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailActivity2 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.rl_sub = null;
    target.imgIconId = null;
    target.imgFocususerId = null;
    target.tvNameId = null;
    target.tvDescribeId = null;
    target.tvSubscribeNumId = null;
    target.tablayoutId = null;
    target.viewpagerId = null;
    target.imgRemovefocususerId = null;
    target.share_subscribe = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    imgFocususerIdView.setOnClickListener(null);
    imgFocususerIdView = null;
    imgRemovefocususerIdView.setOnClickListener(null);
    imgRemovefocususerIdView = null;
    backStitleLayoutView.setOnClickListener(null);
    backStitleLayoutView = null;
  }
}
