/*
 * Connects ShipinFragment's fields to views found in the given source view, and routes clicks on
 * home_my and main_newspaper_iv to its doclick method. The click listeners drop repeated clicks.
 * unbind clears the fields, the listeners and the stored views. It can run once; a second call
 * throws.
 */
package com.belvaren.yangqu.module.shipin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShipinFragment_ViewBinding implements Unbinder {
  private ShipinFragment target;

  private View homeMyView;
  private View newspaperView;

  @UiThread
  public ShipinFragment_ViewBinding(final ShipinFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the fragment never gets a null or mistyped field here.
    target.videopager = Utils.findRequiredViewAsType(source, R.id.videopager, "field 'videopager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'doclick'");
    target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
    homeMyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "method 'doclick'");
    newspaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipinFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videopager = null;
    target.tabs = null;
    target.home_my = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    homeMyView.setOnClickListener(null);
    homeMyView = null;
    newspaperView.setOnClickListener(null);
    newspaperView = null;
  }
}
