/*
 * Binds a LoginFragment's widgets from a root view and wires their clicks, then undoes both. The
 * constructor finds each required view in source, stores it in a field of target and attaches
 * DebouncingOnClickListeners. These forward clicks to target.ThirdLogin, target.click or
 * target.goback. Each view that gets a listener is also kept in this object's own fields. unbind
 * clears the target's fields, detaches every listener and drops those references, and it may run
 * only once per binding.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private LoginFragment target;

  /**
   * The seven View fields hold exactly the views given a listener, including the two with no field
   * on the target, so unbind can still reach them to detach the listener.
   */
  private View view2131821343;

  private View view2131821344;

  private View view2131821345;

  private View view2131821325;

  private View view2131821324;

  private View view2131821341;

  private View view2131821342;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if source has no view with this id or it is
    // not of the given class, so the layout must contain every id used here.
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.account_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_login_fragment, "field 'account_et_login_fragment'", EditText.class);
    target.pw_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_login_fragment, "field 'pw_et_login_fragment'", EditText.class);
    // The three third-party login views all call the same ThirdLogin method, which receives the
    // clicked view and must tell them apart from it.
    view = Utils.findRequiredView(source, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment' and method 'ThirdLogin'");
    target.login_weixin_login_fragment = Utils.castView(view, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment'", LinearLayout.class);
    view2131821343 = view;
    // The debouncing listener swallows a click that follows another one too quickly, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment' and method 'ThirdLogin'");
    target.login_qq_login_fragment = Utils.castView(view, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment'", LinearLayout.class);
    view2131821344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment' and method 'ThirdLogin'");
    target.login_weibo_login_fragment = Utils.castView(view, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment'", LinearLayout.class);
    view2131821345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    // The login button, the forget link and the register link all call click, so click has to
    // branch on the view it is given.
    view = Utils.findRequiredView(source, R.id.btn_login_fragment, "field 'btn_login' and method 'click'");
    target.btn_login = Utils.castView(view, R.id.btn_login_fragment, "field 'btn_login'", TextView.class);
    view2131821325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed, "field 'closed' and method 'goback'");
    target.closed = Utils.castView(view, R.id.closed, "field 'closed'", ImageView.class);
    view2131821324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    target.login_fl = Utils.findRequiredViewAsType(source, R.id.login_fl, "field 'login_fl'", RelativeLayout.class);
    target.agreetv = Utils.findRequiredViewAsType(source, R.id.agreetv, "field 'agreetv'", TextView.class);
    // This view and the register view have no field on the target, only a listener; the field on
    // this object is the only reference kept.
    view = Utils.findRequiredView(source, R.id.forget_tv_login_fragment, "method 'click'");
    view2131821341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_login_fragment, "method 'click'");
    view2131821342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Everything below reads the fields of target, so a cleared binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_login = null;
    target.account_et_login_fragment = null;
    target.pw_et_login_fragment = null;
    target.login_weixin_login_fragment = null;
    target.login_qq_login_fragment = null;
    target.login_weibo_login_fragment = null;
    target.btn_login = null;
    target.closed = null;
    target.login_fl = null;
    target.agreetv = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable after unbinding.
    view2131821343.setOnClickListener(null);
    view2131821343 = null;
    view2131821344.setOnClickListener(null);
    view2131821344 = null;
    view2131821345.setOnClickListener(null);
    view2131821345 = null;
    view2131821325.setOnClickListener(null);
    view2131821325 = null;
    view2131821324.setOnClickListener(null);
    view2131821324 = null;
    view2131821341.setOnClickListener(null);
    view2131821341 = null;
    view2131821342.setOnClickListener(null);
    view2131821342 = null;
  }
}
