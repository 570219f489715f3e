/*
 * Connects JuZhenItemMainActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * required id under the given source and casts it to the field's type. unbind nulls the same five
 * fields and can run only once: a second call finds target cleared and throws.
 */
package com.belvaren.yangqu.module.juzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class JuZhenItemMainActivity_ViewBinding implements Unbinder {
  private JuZhenItemMainActivity target;

  @UiThread
  public JuZhenItemMainActivity_ViewBinding(JuZhenItemMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuZhenItemMainActivity_ViewBinding(JuZhenItemMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name identifies which binding failed.
    target.fuwurv = Utils.findRequiredViewAsType(source, R.id.zhsz_rv, "field 'fuwurv'", RecyclerView.class);
    target.zhsz_error_rl = Utils.findRequiredViewAsType(source, R.id.zhsz_error_rl, "field 'zhsz_error_rl'", RelativeLayout.class);
    target.ll_back=  Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title= Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.fuwu_toppart=Utils.findRequiredViewAsType(source, R.id.fuwu_toppart, "field 'fuwu_toppart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuZhenItemMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is held in a local first, so the fields can still be reset after the binding lets go
    // of it.
    this.target = null;

    target.fuwurv = null;
    target.zhsz_error_rl = null;
    target.ll_back=null;
    target.tv_title=null;
    target.fuwu_toppart=null;
  }
}
