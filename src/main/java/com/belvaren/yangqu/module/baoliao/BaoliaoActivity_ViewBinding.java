/*
 * Binds BaoliaoActivity's three @BindView fields to views found under a source view and clears
 * them again on unbind. Utils.findRequiredViewAsType throws if an id is missing or has the wrong
 * type, and its message names the field.
 */
package com.belvaren.yangqu.module.baoliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class BaoliaoActivity_ViewBinding implements Unbinder {
  private BaoliaoActivity target;

  @UiThread
  public BaoliaoActivity_ViewBinding(BaoliaoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoliaoActivity_ViewBinding(BaoliaoActivity target, View source) {
    this.target = target;

    target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoliaoActivity target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewId = null;
    target.top_view = null;
    target.title_toolbar = null;
  }
}
