/*
 * Links JuzhenDetailActivity's four view fields to views in its layout. It searches the window's
 * decor view unless a source view is given. Each lookup is required and typed, so a missing id or
 * a wrong view class stops binding. unbind nulls the four fields and clears target, so a second
 * call throws IllegalStateException.
 */
package com.belvaren.yangqu.module.juzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JuzhenDetailActivity_ViewBinding implements Unbinder {
  private JuzhenDetailActivity target;

  @UiThread
  public JuzhenDetailActivity_ViewBinding(JuzhenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuzhenDetailActivity_ViewBinding(JuzhenDetailActivity target, View source) {
    this.target = target;

    target.ll_back= Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title= Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.smartrefresh= Utils.findRequiredViewAsType(source, R.id.juzhen_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.rvId= Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuzhenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is held in a local first, so the fields can still be reset after the binding lets go
    // of it.
    this.target = null;

    target.ll_back=null;
    target.tv_title=null;
    target.smartrefresh=null;
    target.rvId=null;
  }
}
