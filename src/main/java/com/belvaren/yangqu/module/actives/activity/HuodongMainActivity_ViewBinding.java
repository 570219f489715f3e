/*
 * Looks up the activity's toolbar title, two tab labels and two tab icons in a view tree and
 * stores them on the activity's fields. It also routes clicks on the two tab areas to the
 * activity's doclick method. unbind reverses this by clearing those fields and removing the click
 * listeners, and it may run only once per binding because a second call throws.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class HuodongMainActivity_ViewBinding implements Unbinder {
  private HuodongMainActivity target;

  /**
   * Holds the list tab view so unbind can detach its listener later; view2131821598 does the same
   * for the other tab area.
   */
  private View view2131821595;

  private View view2131821598;

  @UiThread
  public HuodongMainActivity_ViewBinding(HuodongMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongMainActivity_ViewBinding(final HuodongMainActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.huodong_list_tv = Utils.findRequiredViewAsType(source, R.id.huodong_list_tv, "field 'huodong_list_tv'", TextView.class);
    target.huodong_my_tv = Utils.findRequiredViewAsType(source, R.id.huodong_my_tv, "field 'huodong_my_tv'", TextView.class);
    target.huodong_list_iv = Utils.findRequiredViewAsType(source, R.id.huodong_list_iv, "field 'huodong_list_iv'", ImageView.class);
    target.huodong_my_iv = Utils.findRequiredViewAsType(source, R.id.huodong_my_iv, "field 'huodong_my_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.huodong_list, "method 'doclick'");
    view2131821595 = view;
    // Both areas call the same target.doclick, which gets the clicked view, so the view's id is
    // what tells the two areas apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_huodong, "method 'doclick'");
    view2131821598 = view;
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
    HuodongMainActivity target = this.target;
    // target is nulled just below, before the views are cleared, so this check makes a repeated
    // unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.huodong_list_tv = null;
    target.huodong_my_tv = null;
    target.huodong_list_iv = null;
    target.huodong_my_iv = null;

    view2131821595.setOnClickListener(null);
    view2131821595 = null;
    view2131821598.setOnClickListener(null);
    view2131821598 = null;
  }
}
