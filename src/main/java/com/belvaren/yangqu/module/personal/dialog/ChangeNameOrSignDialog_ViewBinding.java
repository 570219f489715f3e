/*
 * Binds the nickname edit box and the title view of a ChangeNameOrSignDialog to the views under a
 * source view, and nulls them on unbind. A second unbind throws IllegalStateException. The
 * one-argument constructor searches the dialog window's decor view. Both lookups make the
 * constructor throw if the view is missing or of another type.
 */
package com.belvaren.yangqu.module.personal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class ChangeNameOrSignDialog_ViewBinding implements Unbinder {
  private ChangeNameOrSignDialog target;

  @UiThread
  public ChangeNameOrSignDialog_ViewBinding(ChangeNameOrSignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameOrSignDialog_ViewBinding(ChangeNameOrSignDialog target, View source) {
    this.target = target;

    target.changname_edit = Utils.findRequiredViewAsType(source, R.id.changname_edit, "field 'changname_edit'", EditText.class);
    target.changename_title = Utils.findRequiredViewAsType(source, R.id.changename_title, "field 'changename_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameOrSignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changname_edit = null;
    target.changename_title = null;
  }
}
