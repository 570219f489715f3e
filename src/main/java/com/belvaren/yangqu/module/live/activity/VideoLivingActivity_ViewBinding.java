/*
 * Binds the live screen's tab strip and pager fields in its activity by id and clears them again
 * on unbind. It sets up no click handling.
 */
package com.belvaren.yangqu.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class VideoLivingActivity_ViewBinding implements Unbinder {
  private VideoLivingActivity target;

  @UiThread
  public VideoLivingActivity_ViewBinding(VideoLivingActivity target) {
    // The search starts at the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLivingActivity_ViewBinding(VideoLivingActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'tabLayout'", TabLayout.class);
    target.viewpager_video = Utils.findRequiredViewAsType(source, R.id.viewpager_video, "field 'viewpager_video'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLivingActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager_video = null;
  }
}
