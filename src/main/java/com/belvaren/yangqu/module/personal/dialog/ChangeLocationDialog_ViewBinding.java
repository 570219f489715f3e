/*
 * Binds the three WheelView fields of a ChangeLocationDialog to the province, city and district
 * views found under a source view, and clears them again on unbind. The one-argument constructor
 * searches the dialog window's decor view, so the window must exist. Unbind may run only once: a
 * second call throws IllegalStateException.
 */
package com.belvaren.yangqu.module.personal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.picker.WheelView;

public class ChangeLocationDialog_ViewBinding implements Unbinder {
  private ChangeLocationDialog target;

  @UiThread
  public ChangeLocationDialog_ViewBinding(ChangeLocationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLocationDialog_ViewBinding(ChangeLocationDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type makes the constructor
    // throw.
    target.mViewProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mViewProvince'", WheelView.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mViewCity'", WheelView.class);
    target.mViewDistrict = Utils.findRequiredViewAsType(source, R.id.id_district, "field 'mViewDistrict'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLocationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
  }
}
