/*
 * Fills LeaderLvliFragment's lvli_webview field with the Tencent SDK WebView found under the given
 * root view, and sets it back to null in unbind. A second unbind call throws
 * IllegalStateException.
 */
package com.belvaren.yangqu.module.leader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.tencent.smtt.sdk.WebView;

public class LeaderLvliFragment_ViewBinding implements Unbinder {
  private LeaderLvliFragment target;

  @UiThread
  public LeaderLvliFragment_ViewBinding(LeaderLvliFragment target, View source) {
    this.target = target;

    target.lvli_webview = Utils.findRequiredViewAsType(source, R.id.lvli_webview, "field 'lvli_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderLvliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes unbind usable only once.
    this.target = null;

    target.lvli_webview = null;
  }
}
