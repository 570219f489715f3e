/*
 * Connects the five annotated view fields of FabuDetailActivity to the views with matching ids
 * inside a source view, and clears them again on unbind.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class FabuDetailActivity_ViewBinding implements Unbinder {
  private FabuDetailActivity target;

  @UiThread
  public FabuDetailActivity_ViewBinding(FabuDetailActivity target) {
    // Uses the activity window's decor view as the source, so ids are looked up across the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuDetailActivity_ViewBinding(FabuDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.active_name = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'active_name'", EditText.class);
    target.active_phone = Utils.findRequiredViewAsType(source, R.id.active_phone, "field 'active_phone'", EditText.class);
    target.submitbu = Utils.findRequiredViewAsType(source, R.id.submitbu, "field 'submitbu'", TextView.class);
    target.form_root = Utils.findRequiredViewAsType(source, R.id.form_root, "field 'form_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.active_name = null;
    target.active_phone = null;
    target.submitbu = null;
    target.form_root = null;
  }
}
