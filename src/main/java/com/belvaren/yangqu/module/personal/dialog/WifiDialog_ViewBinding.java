/*
 * Assigns WifiDialog's four TextView fields from its layout and clears them again in unbind(). The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any given root.
 */
package com.belvaren.yangqu.module.personal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires WifiDialog's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class WifiDialog_ViewBinding implements Unbinder {
  private WifiDialog target;

  @UiThread
  public WifiDialog_ViewBinding(WifiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDialog_ViewBinding(final WifiDialog target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the named type. A missing or
    // mismatched view fails here, at binding time, with the field name in the message.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDialog target = this.target;
    // A second unbind() throws instead of doing nothing. The target reference is cleared before
    // the fields, so this binding no longer refers to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_title = null;
    target.tv_3 = null;
  }
}
