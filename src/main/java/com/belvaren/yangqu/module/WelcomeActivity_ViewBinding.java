/*
 * Connects WelcomeActivity's four view fields and two click handlers to views found by id, and
 * unbind() undoes all of it. The constructor looks up each view and stores it in the activity.
 * Taps on the skip text and on the enter button both go to the activity's one onViewClicked, which
 * tells them apart by the view it receives. The binding keeps its own references to the two
 * clickable views so that unbind() can detach their listeners after nulling the activity's fields.
 */
package com.belvaren.yangqu.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires WelcomeActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;
  private View tvWelcomeSkipView;
  private View btnGuideEnterView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    target.adflashImgAd = Utils.findRequiredViewAsType(source, R.id.adflash_img_ad, "field 'adflashImgAd'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_welcome_skip = Utils.findRequiredViewAsType(source, R.id.tv_welcome_skip, "field 'tv_welcome_skip'", TextView.class);
    target.btn_guide_enter = Utils.findRequiredViewAsType(source, R.id.btn_guide_enter, "field 'btn_guide_enter'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_welcome_skip, "method 'onViewClicked'");
    tvWelcomeSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "method 'onViewClicked'");
    btnGuideEnterView = view;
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
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes a repeat call fail at the check above,
    // instead of acting on views already released.
    this.target = null;

    target.adflashImgAd = null;
    target.viewpager = null;
    target.tv_welcome_skip = null;
    target.btn_guide_enter = null;

    tvWelcomeSkipView.setOnClickListener(null);
    tvWelcomeSkipView = null;
    btnGuideEnterView.setOnClickListener(null);
    btnGuideEnterView = null;
  }
}
