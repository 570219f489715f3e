/*
 * Binds NewsPagerActivity's mWebView to the view with id webview_news_szb and clears it again in
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewsPagerActivity_ViewBinding implements Unbinder {
  private NewsPagerActivity target;

  @UiThread
  public NewsPagerActivity_ViewBinding(NewsPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPagerActivity_ViewBinding(NewsPagerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPagerActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
