/*
 * Attaches BanshiServiceFragment's views from an inflated layout and detaches them again. The
 * constructor looks up each id under source and stores the view in the matching fragment field.
 * unbind nulls those same fields so the fragment stops holding views after teardown.
 */
package com.belvaren.yangqu.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class BanshiServiceFragment_ViewBinding implements Unbinder {
  private BanshiServiceFragment target;

  @UiThread
  public BanshiServiceFragment_ViewBinding(BanshiServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is shown in that error.
    target.mypager = Utils.findRequiredViewAsType(source, R.id.mypager, "field 'mypager'", ViewPager.class);
    target.geren_banshi_tv = Utils.findRequiredViewAsType(source, R.id.geren_banshi_tv, "field 'geren_banshi_tv'", TextView.class);
    target.geren_banshi_line = Utils.findRequiredView(source, R.id.geren_banshi_line, "field 'geren_banshi_line'");
    target.faren_banshi_tv = Utils.findRequiredViewAsType(source, R.id.faren_banshi_tv, "field 'faren_banshi_tv'", TextView.class);
    target.faren_banshi_line = Utils.findRequiredView(source, R.id.faren_banshi_line, "field 'faren_banshi_line'");
    target.super_market_tv = Utils.findRequiredViewAsType(source, R.id.super_market_tv, "field 'super_market_tv'", TextView.class);
    target.super_market_line = Utils.findRequiredView(source, R.id.super_market_line, "field 'super_market_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BanshiServiceFragment target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as used up.
    this.target = null;

    target.mypager = null;
    target.geren_banshi_tv = null;
    target.geren_banshi_line = null;
    target.faren_banshi_tv = null;
    target.faren_banshi_line = null;
    target.super_market_tv = null;
    target.super_market_line = null;
  }
}
