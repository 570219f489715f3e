/*
 * Connects ForgetPWActivity to its layout. Thirteen view fields are looked up and assigned: title,
 * right toolbar text, two step panels, four close icons, the code button, and the phone, code and
 * two password inputs. Four views then get debounced click handlers that call the activity's
 * Closed, getCode and Verify methods. Each view carrying a handler is also kept in a field of this
 * binding, so unbind() can null the activity's fields first and then detach the listeners.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;

/**
 * Wires ForgetPWActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class ForgetPWActivity_ViewBinding implements Unbinder {
  private ForgetPWActivity target;
  /**
   * Views with a click listener, held only so unbind() can remove it; there is one field per
   * handler set up in the constructor.
   */
  private View closed01View;
  private View closed02View;
  private View tvFindpwFragmentView;
  private View tvRightToolbarView;

  @UiThread
  public ForgetPWActivity_ViewBinding(ForgetPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPWActivity_ViewBinding(final ForgetPWActivity target, View source) {
    this.target = target;

    target.title_stilte_layout = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_stilte_layout'", TextView.class);
    target.right_stitle_layout = Utils.findRequiredViewAsType(source, R.id.tv_right_toolbar, "field 'right_stitle_layout'", TextView.class);
    target.fpb_ll_veify = Utils.findRequiredViewAsType(source, R.id.fpb_ll_veify, "field 'fpb_ll_veify'", LinearLayout.class);
    target.reset_ll_findpw = Utils.findRequiredViewAsType(source, R.id.reset_ll_findpw, "field 'reset_ll_findpw'", LinearLayout.class);
    // Only closed01 and closed02 get a click handler below; closed03 and closed04 are bound as
    // fields only.
    target.closed01 = Utils.findRequiredViewAsType(source, R.id.closed01, "field 'closed01'", CircleImageView.class);
    target.closed02 = Utils.findRequiredViewAsType(source, R.id.closed02, "field 'closed02'", CircleImageView.class);
    target.closed03 = Utils.findRequiredViewAsType(source, R.id.closed03, "field 'closed03'", CircleImageView.class);
    target.closed04 = Utils.findRequiredViewAsType(source, R.id.closed04, "field 'closed04'", CircleImageView.class);
    target.tv_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.tv_findpw_fragment, "field 'tv_findpw_fragment'", TextView.class);
    target.phone_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.phone_et_findpw_fragment, "field 'phone_et_findpw_fragment'", EditText.class);
    target.code_et_findpw_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_findpw_fragment, "field 'code_et_findpw_fragment'", EditText.class);
    target.pw_1_findpw = Utils.findRequiredViewAsType(source, R.id.pw_1_findpw, "field 'pw_1_findpw'", EditText.class);
    target.pw_2_findpw = Utils.findRequiredViewAsType(source, R.id.pw_2_findpw, "field 'pw_2_findpw'", EditText.class);
    View view;
    // The same id already bound as a field is looked up again for its handler; if the layout lacks
    // it, the constructor throws with the quoted method name.
    view = Utils.findRequiredView(source, R.id.closed01, "method 'Closed'");
    closed01View = view;
    // ButterKnife's debouncing listener ignores a second click delivered before the main thread
    // has run again, so a quick double tap calls Closed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both close icons call the same Closed method and pass the clicked view, which is how the
        // activity can tell the two apart.
        target.Closed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed02, "method 'Closed'");
    closed02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Closed(p0);
      }
    });
    // The code button is bound both as the field tv_findpw_fragment and as the trigger for
    // getCode.
    view = Utils.findRequiredView(source, R.id.tv_findpw_fragment, "method 'getCode'");
    tvFindpwFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // The right-hand toolbar text is both the field right_stitle_layout and the Verify button.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "method 'Verify'");
    tvRightToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Verify(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPWActivity target = this.target;
    // A second unbind() throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_stilte_layout = null;
    target.right_stitle_layout = null;
    target.fpb_ll_veify = null;
    target.reset_ll_findpw = null;
    target.closed01 = null;
    target.closed02 = null;
    target.closed03 = null;
    target.closed04 = null;
    target.tv_findpw_fragment = null;
    target.phone_et_findpw_fragment = null;
    target.code_et_findpw_fragment = null;
    target.pw_1_findpw = null;
    target.pw_2_findpw = null;

    // Listeners are removed after the activity's fields are nulled, so a click arriving after
    // unbind() cannot reach the activity.
    closed01View.setOnClickListener(null);
    closed01View = null;
    closed02View.setOnClickListener(null);
    closed02View = null;
    tvFindpwFragmentView.setOnClickListener(null);
    tvFindpwFragmentView = null;
    tvRightToolbarView.setOnClickListener(null);
    tvRightToolbarView = null;
  }
}
