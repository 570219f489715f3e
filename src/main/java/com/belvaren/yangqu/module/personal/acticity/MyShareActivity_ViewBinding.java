/*
 * Connects MyShareActivity's fields to its layout and sends taps on the two tab layouts to
 * showpage. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind then nulls every field it set, and a second call throws IllegalStateException.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * Holds the inviterl view so unbind can remove its click listener after target's field has been
   * cleared.
   */
  private View view2131821023;

  /**
   * Holds the inputcoderl view for the same listener removal.
   */
  private View view2131821025;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and then cast, because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.inviterl, "field 'inviterl' and method 'showpage'");
    target.inviterl = Utils.castView(view, R.id.inviterl, "field 'inviterl'", RelativeLayout.class);
    view2131821023 = view;
    // DebouncingOnClickListener ignores a click that comes right after another until it re-enables
    // itself, so a quick double tap calls showpage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputcoderl, "field 'inputcoderl' and method 'showpage'");
    target.inputcoderl = Utils.castView(view, R.id.inputcoderl, "field 'inputcoderl'", RelativeLayout.class);
    view2131821025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpage(p0);
      }
    });
    // These lookups throw if an id is missing under source or the view has a different class.
    target.share_img_1 = Utils.findRequiredViewAsType(source, R.id.share_img_1, "field 'share_img_1'", ImageView.class);
    target.share_img_2 = Utils.findRequiredViewAsType(source, R.id.share_img_2, "field 'share_img_2'", ImageView.class);
    target.myscrollimg1 = Utils.findRequiredViewAsType(source, R.id.myscrollimg1, "field 'myscrollimg1'", ImageView.class);
    target.invitepager = Utils.findRequiredViewAsType(source, R.id.invitepager, "field 'invitepager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviterl = null;
    target.inputcoderl = null;
    target.share_img_1 = null;
    target.share_img_2 = null;
    target.myscrollimg1 = null;
    target.invitepager = null;
    target.tv_title = null;
    target.ll_back = null;

    // Removes the listeners, which still reference target, from the held views.
    view2131821023.setOnClickListener(null);
    view2131821023 = null;
    view2131821025.setOnClickListener(null);
    view2131821025 = null;
  }
}
