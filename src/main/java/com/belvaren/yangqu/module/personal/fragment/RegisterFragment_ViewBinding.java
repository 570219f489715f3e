/*
 * Connects RegisterFragment to its layout. The constructor finds each view by id in source, stores
 * it in the fragment's field and attaches click listeners that call getCode, register, userAgree
 * and goBack. The four clickable views are also kept here so unbind can remove their listeners
 * later. unbind clears the fragment's view fields and these references, and can run only once per
 * binding.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131821363;

  private View view2131821366;

  private View view2131821368;

  private View view2131821324;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.account_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
    target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
    target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
    view2131821363 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one to getCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
    target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", TextView.class);
    view2131821366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_argument, "field 'user_argument' and method 'userAgree'");
    target.user_argument = Utils.castView(view, R.id.user_argument, "field 'user_argument'", TextView.class);
    view2131821368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgree(p0);
      }
    });
    target.user_argument2 = Utils.findRequiredViewAsType(source, R.id.user_argument2, "field 'user_argument2'", TextView.class);
    // The close view has no field in the fragment, so it is only looked up to attach the goBack
    // listener.
    view = Utils.findRequiredView(source, R.id.closed, "method 'goBack'");
    view2131821324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_et_register_fragment = null;
    target.code_et_register_fragment = null;
    target.code_tv_registre_fragment = null;
    target.pw_et_register_fragment = null;
    target.btn_register_fragment = null;
    target.user_argument = null;
    target.user_argument2 = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    view2131821363.setOnClickListener(null);
    view2131821363 = null;
    view2131821366.setOnClickListener(null);
    view2131821366 = null;
    view2131821368.setOnClickListener(null);
    view2131821368 = null;
    view2131821324.setOnClickListener(null);
    view2131821324 = null;
  }
}
