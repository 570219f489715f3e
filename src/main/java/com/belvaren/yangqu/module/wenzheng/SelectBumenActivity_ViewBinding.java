/*
 * Binds the four views SelectBumenActivity uses, looking each up by id and type and failing if one
 * is missing; unbind sets all four fields back to null.
 */
package com.belvaren.yangqu.module.wenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.MyGridView;

public class SelectBumenActivity_ViewBinding implements Unbinder {
  private SelectBumenActivity target;

  @UiThread
  public SelectBumenActivity_ViewBinding(SelectBumenActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBumenActivity_ViewBinding(SelectBumenActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.bumen_listview = Utils.findRequiredViewAsType(source, R.id.bumen_listview, "field 'bumen_listview'", MyGridView.class);
    target.select_bumen_bu = Utils.findRequiredViewAsType(source, R.id.select_bumen_bu, "field 'select_bumen_bu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBumenActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.bumen_listview = null;
    target.select_bumen_bu = null;
  }
}
