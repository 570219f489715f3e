/*
 * Attaches BanshiServiceH5Fragment's WebView field from source by id and nulls it on unbind, which
 * can run only once.
 */
package com.belvaren.yangqu.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.tencent.smtt.sdk.WebView;

public class BanshiServiceH5Fragment_ViewBinding implements Unbinder {
  private BanshiServiceH5Fragment target;

  @UiThread
  public BanshiServiceH5Fragment_ViewBinding(BanshiServiceH5Fragment target, View source) {
    this.target = target;

    target.mywebview = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'mywebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanshiServiceH5Fragment target = this.target;
    // target is null after the first unbind, so a second call throws here instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
  }
}
