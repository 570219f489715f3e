/*
 * Binds AccountSetActivity's account-settings screen to its layout. The constructor finds six
 * display views, the back row and the save button, and stores them in the activity's fields. It
 * then attaches one click listener to each tappable row, and every listener forwards to the
 * activity's single Click(View) handler. Each clicked view is also kept in a field of this class
 * so that unbind can later detach its listener. unbind may run only once; after it, neither the
 * activity's bound fields nor these listener references hold any view.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;

public class AccountSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private AccountSetActivity target;

  /**
   * Holds the back row so its listener can be removed in unbind; each View field below does the
   * same for one clickable row.
   */
  private View view2131820589;

  private View view2131820856;

  private View view2131820853;

  private View view2131820848;

  private View view2131820851;

  private View view2131820847;

  private View view2131820859;

  private View view2131820862;

  @UiThread
  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    // The window's decor view is the search root, so any id in the activity's whole view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSetActivity_ViewBinding(final AccountSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.account_activity = Utils.findRequiredViewAsType(source, R.id.iv_user_account_activity, "field 'account_activity'", CircleImageView.class);
    target.tv_nickname_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_nickname_account_activity, "field 'tv_nickname_account_activity'", TextView.class);
    target.tv_introduce_activity_account = Utils.findRequiredViewAsType(source, R.id.tv_introduce_activity_account, "field 'tv_introduce_activity_account'", TextView.class);
    target.tv_brith_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_brith_account_activity, "field 'tv_brith_account_activity'", TextView.class);
    target.tv_sex_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_sex_account_activity, "field 'tv_sex_account_activity'", TextView.class);
    target.tv_locate_account_activity = Utils.findRequiredViewAsType(source, R.id.tv_locate_account_activity, "field 'tv_locate_account_activity'", TextView.class);
    // The back row is both a bound field and a click source, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'Click'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131820589 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_save, "field 'account_save' and method 'Click'");
    target.account_save = Utils.castView(view, R.id.account_save, "field 'account_save'", TextView.class);
    view2131820847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The rows from here on have no field in the activity; they only route taps into Click, which
    // must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.introduce_activity_account_set, "method 'Click'");
    view2131820853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonto_activity_account_set, "method 'Click'");
    view2131820848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_activity_account_set, "method 'Click'");
    view2131820851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_activity_account_set, "method 'Click'");
    view2131820856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brith_activity_account_set, "method 'Click'");
    view2131820859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_activity_account_set, "method 'Click'");
    view2131820862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSetActivity target = this.target;
    // A second call fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_activity = null;
    target.tv_nickname_account_activity = null;
    target.tv_introduce_activity_account = null;
    target.tv_brith_account_activity = null;
    target.tv_sex_account_activity = null;
    target.tv_locate_account_activity = null;
    target.ll_back = null;
    target.account_save = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    view2131820589.setOnClickListener(null);
    view2131820589 = null;
    view2131820847.setOnClickListener(null);
    view2131820847 = null;
    view2131820853.setOnClickListener(null);
    view2131820853 = null;
    view2131820848.setOnClickListener(null);
    view2131820848 = null;
    view2131820851.setOnClickListener(null);
    view2131820851 = null;
    view2131820856.setOnClickListener(null);
    view2131820856 = null;
    view2131820859.setOnClickListener(null);
    view2131820859 = null;
    view2131820862.setOnClickListener(null);
    view2131820862 = null;
  }
}
