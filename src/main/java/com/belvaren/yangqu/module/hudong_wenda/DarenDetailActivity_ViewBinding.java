/*
 * Looks up the detail screen's collapsing top bar, top bar, avatar, name, description and pager by
 * id, stores them in the activity's fields, and clears those fields again on unbind. The
 * activity-only constructor starts the lookup from the window's decor view, so the content view
 * must already be set when it runs. Binding and unbinding form a one-shot pair: a binding serves a
 * single target and cannot be reused once it has been cleared.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class DarenDetailActivity_ViewBinding implements Unbinder {
  private DarenDetailActivity target;

  @UiThread
  public DarenDetailActivity_ViewBinding(DarenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenDetailActivity_ViewBinding(DarenDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.mCollapsingTopBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'mCollapsingTopBarLayout'", QMUICollapsingTopBarLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.daren_pic = Utils.findRequiredViewAsType(source, R.id.daren_pic, "field 'daren_pic'", CircleImageView.class);
    target.daren_name = Utils.findRequiredViewAsType(source, R.id.daren_name, "field 'daren_name'", TextView.class);
    target.daren_desc = Utils.findRequiredViewAsType(source, R.id.daren_desc, "field 'daren_desc'", TextView.class);
    target.daren_pager = Utils.findRequiredViewAsType(source, R.id.daren_pager, "field 'daren_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingTopBarLayout = null;
    target.mTopBar = null;
    target.daren_pic = null;
    target.daren_name = null;
    target.daren_desc = null;
    target.daren_pager = null;
  }
}
