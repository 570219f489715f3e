/*
 * Attaches FuwuWebviewFragment's WebView field and wires the home_my view to Start2HomeMy, then
 * undoes both on unbind.
 */
package com.belvaren.yangqu.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.tencent.smtt.sdk.WebView;

public class FuwuWebviewFragment_ViewBinding implements Unbinder {
  private FuwuWebviewFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131821355;

  @UiThread
  public FuwuWebviewFragment_ViewBinding(final FuwuWebviewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_fuwu, "field 'webview'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_my, "method 'Start2HomeMy'");
    view2131821355 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap calls Start2HomeMy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Start2HomeMy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FuwuWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131821355.setOnClickListener(null);
    view2131821355 = null;
  }
}
