/*
 * Wires FindbackpwFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches click listeners that call getCode, goBack and
 * Verify. unbind reverses this. tv_findpw_fragment serves both as a field and as the getCode
 * trigger.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class FindbackpwFragment_ViewBinding implements Unbinder {
  private FindbackpwFragment target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View getCodeView;

  private View goBackView;

  private View verifyView;

  @UiThread
  public FindbackpwFragment_ViewBinding(final FindbackpwFragment target, View source) {
    this.target = target;

    View view;
    target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
    target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
    // One lookup serves both the field and the listener. castView checks that the found view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment' and method 'getCode'");
    target.tv_findpw_fragment = Utils.castView(view, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
    getCodeView = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeat clicks arriving in quick
    // succession, so a burst of taps reaches getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
    target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
    // R.id.closed is bound only for its click handler, not to a field.
    view = Utils.findRequiredView(source, R.id.closed, "method 'goBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_fragment, "method 'Verify'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Verify(p0);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws. It nulls each bound field and
   * removes each listener, so the fragment and the views stop referencing each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindbackpwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et_findpw_fragment = null;
    target.code_et_findpw_fragment = null;
    target.tv_findpw_fragment = null;
    target.pw_1_findpw = null;
    target.pw_2_findpw = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
