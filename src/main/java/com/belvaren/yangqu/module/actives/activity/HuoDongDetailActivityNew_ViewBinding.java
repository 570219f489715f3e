/*
 * Binds the four view fields of HuoDongDetailActivityNew to views found by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. Each lookup is required, so a missing id or a view of the wrong type fails when the
 * binding is made, before onCreate uses any of these fields.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class HuoDongDetailActivityNew_ViewBinding implements Unbinder {
  private HuoDongDetailActivityNew target;

  @UiThread
  public HuoDongDetailActivityNew_ViewBinding(HuoDongDetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongDetailActivityNew_ViewBinding(HuoDongDetailActivityNew target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.ll_newdetail_topshare = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_topshare, "field 'll_newdetail_topshare'", LinearLayout.class);
    target.webview_id = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview_id'", WebView.class);
    target.active_apply = Utils.findRequiredViewAsType(source, R.id.active_apply, "field 'active_apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongDetailActivityNew target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.ll_newdetail_topshare = null;
    target.webview_id = null;
    target.active_apply = null;
  }
}
