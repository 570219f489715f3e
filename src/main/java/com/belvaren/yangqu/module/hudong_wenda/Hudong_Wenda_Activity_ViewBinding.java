/*
 * Binds Hudong_Wenda_Activity's annotated fields to views in its layout and routes clicks on the
 * two tab headers, the back view and the add view to the activity's doclick. unbind clears the
 * fields and removes all four click listeners, and it may run only once.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class Hudong_Wenda_Activity_ViewBinding implements Unbinder {
  private Hudong_Wenda_Activity target;

  /**
   * Kept so unbind can remove the main tab header's click listener.
   */
  private View view2131821580;

  /**
   * Kept so unbind can remove the user's tab header's click listener.
   */
  private View view2131821582;

  /**
   * The back view has a listener but no field on the activity; this reference exists only so
   * unbind can clear that listener.
   */
  private View view2131821526;

  /**
   * Same role for the add view, which opens the question-creation screen.
   */
  private View view2131821584;

  @UiThread
  public Hudong_Wenda_Activity_ViewBinding(Hudong_Wenda_Activity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Hudong_Wenda_Activity_ViewBinding(final Hudong_Wenda_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view is missing, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.wenda_root, "field 'wenda_root' and method 'doclick'");
    target.wenda_root = Utils.castView(view, R.id.wenda_root, "field 'wenda_root'", RelativeLayout.class);
    view2131821580 = view;
    // The debouncing listener ignores a second click that arrives immediately after the first, so
    // a quick double tap runs doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenda_my_root, "field 'wenda_my_root' and method 'doclick'");
    target.wenda_my_root = Utils.castView(view, R.id.wenda_my_root, "field 'wenda_my_root'", RelativeLayout.class);
    view2131821582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // The indicators are plain Views, so they are found without a cast to a subtype.
    target.wenda_my_indicator = Utils.findRequiredView(source, R.id.wenda_my_indicator, "field 'wenda_my_indicator'");
    target.wenda_indicator = Utils.findRequiredView(source, R.id.wenda_indicator, "field 'wenda_indicator'");
    target.wenda_pager = Utils.findRequiredViewAsType(source, R.id.wenda_pager, "field 'wenda_pager'", ViewPager.class);
    // Only a listener is attached here, because the activity declares no backiv or add_newwenda
    // field.
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    view2131821526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_newwenda, "method 'doclick'");
    view2131821584 = view;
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
    Hudong_Wenda_Activity target = this.target;
    // A second call throws instead of clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wenda_root = null;
    target.wenda_my_root = null;
    target.wenda_my_indicator = null;
    target.wenda_indicator = null;
    target.wenda_pager = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    view2131821580.setOnClickListener(null);
    view2131821580 = null;
    view2131821582.setOnClickListener(null);
    view2131821582 = null;
    view2131821526.setOnClickListener(null);
    view2131821526 = null;
    view2131821584.setOnClickListener(null);
    view2131821584 = null;
  }
}
