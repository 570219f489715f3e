/*
 * Binds InputCodeFragment to its layout. It looks up each required view by id into the fragment's
 * fields and routes clicks on the submit button to dosubmit, which takes no view argument. unbind
 * clears all of this.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;

public class InputCodeFragment_ViewBinding implements Unbinder {
  private InputCodeFragment target;

  /**
   * Only the submit button gets a listener, so it is the only view kept here for unbind to detach.
   */
  private View submitView;

  @UiThread
  public InputCodeFragment_ViewBinding(final InputCodeFragment target, View source) {
    this.target = target;

    View view;
    target.inputcode = Utils.findRequiredViewAsType(source, R.id.inputcodeet, "field 'inputcode'", EditText.class);
    // The submit view both fills the submit field and carries the click handler, so it is found
    // once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.inputsubmit, "field 'submit' and method 'dosubmit'");
    target.submit = Utils.castView(view, R.id.inputsubmit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dosubmit();
      }
    });
    // invitedrl and invited_user are bound to two different ids, R.id.invitedrl and
    // R.id.invited_rl.
    target.invitedrl = Utils.findRequiredViewAsType(source, R.id.invitedrl, "field 'invitedrl'", RelativeLayout.class);
    target.invited_user = Utils.findRequiredViewAsType(source, R.id.invited_rl, "field 'invited_user'", RelativeLayout.class);
    target.invited_img = Utils.findRequiredViewAsType(source, R.id.invited_img, "field 'invited_img'", CircleImageView.class);
    target.invited_name = Utils.findRequiredViewAsType(source, R.id.invited_name, "field 'invited_name'", TextView.class);
    target.invited_time = Utils.findRequiredViewAsType(source, R.id.invited_time, "field 'invited_time'", TextView.class);
  }

  /**
   * A second call throws because target is already null. Otherwise it nulls all seven bound fields
   * and then detaches the submit listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputcode = null;
    target.submit = null;
    target.invitedrl = null;
    target.invited_user = null;
    target.invited_img = null;
    target.invited_name = null;
    target.invited_time = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
