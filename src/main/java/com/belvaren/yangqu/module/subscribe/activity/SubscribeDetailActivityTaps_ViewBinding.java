/*
 * Binds the eight views of SubscribeDetailActivityTaps by id into its fields and clears them again
 * on unbind. Each required lookup fails at once with the field name in the message, rather than
 * leaving the field null.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class SubscribeDetailActivityTaps_ViewBinding implements Unbinder {
  private SubscribeDetailActivityTaps target;

  @UiThread
  public SubscribeDetailActivityTaps_ViewBinding(SubscribeDetailActivityTaps target) {
    // Uses the activity window's decor view as the root, so every id is looked up in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivityTaps_ViewBinding(SubscribeDetailActivityTaps target, View source) {
    this.target = target;

    target.tv_title_id = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tv_title_id'", TextView.class);
    target.tv_introduce_id = Utils.findRequiredViewAsType(source, R.id.tv_introduce_id, "field 'tv_introduce_id'", TextView.class);
    target.img_subscribe_id = Utils.findRequiredViewAsType(source, R.id.img_subscribe_id, "field 'img_subscribe_id'", TextView.class);
    target.img_unsubscribe_id = Utils.findRequiredViewAsType(source, R.id.img_unsubscribe_id, "field 'img_unsubscribe_id'", TextView.class);
    target.ll_bg_id = Utils.findRequiredViewAsType(source, R.id.ll_bg_id, "field 'll_bg_id'", LinearLayout.class);
    target.fensi_id = Utils.findRequiredViewAsType(source, R.id.fensi_id, "field 'fensi_id'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.video_tab_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailActivityTaps target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.tv_title_id = null;
    target.tv_introduce_id = null;
    target.img_subscribe_id = null;
    target.img_unsubscribe_id = null;
    target.ll_bg_id = null;
    target.fensi_id = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
