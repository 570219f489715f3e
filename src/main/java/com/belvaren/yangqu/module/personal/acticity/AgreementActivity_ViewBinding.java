/*
 * Looks up AgreementActivity's title TextView and WebView in a view tree and stores them in the
 * activity's fields, and unbind() sets both fields back to null. The one-argument constructor
 * searches the activity window's decor view, so it only works once the content view is set. No
 * click handlers are attached.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires AgreementActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.webview_agree = Utils.findRequiredViewAsType(source, R.id.webview_agree, "field 'webview_agree'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // unbind() may run only once: target is cleared below, so a second call finds null here and
    // throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview_agree = null;
  }
}
