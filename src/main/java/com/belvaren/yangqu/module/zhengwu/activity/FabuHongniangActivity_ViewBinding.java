/*
 * Connects FabuHongniangActivity's annotated fields to the views with matching ids and routes
 * commit-button clicks to its doclick method. Each lookup fails with an exception naming the field
 * when a view is missing or has the wrong type. unbind reverses this: it nulls every field,
 * detaches the click listener and forbids a second call.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;

public class FabuHongniangActivity_ViewBinding implements Unbinder {
  private FabuHongniangActivity target;

  /**
   * Keeps the commit button so unbind can remove the click listener it installs.
   */
  private View view2131820881;

  @UiThread
  public FabuHongniangActivity_ViewBinding(FabuHongniangActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuHongniangActivity_ViewBinding(FabuHongniangActivity target, View source) {
    this.target = target;

    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_sex_id = Utils.findRequiredViewAsType(source, R.id.et_sex_id, "field 'et_sex_id'", TextView.class);
    target.et_age_id = Utils.findRequiredViewAsType(source, R.id.et_age_id, "field 'et_age_id'", EditText.class);
    target.et_work_id = Utils.findRequiredViewAsType(source, R.id.et_work_id, "field 'et_work_id'", EditText.class);
    target.et_interest_id = Utils.findRequiredViewAsType(source, R.id.et_interest_id, "field 'et_interest_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.ll_sex_id = Utils.findRequiredViewAsType(source, R.id.ll_sex_id, "field 'll_sex_id'", LinearLayout.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    // The description text is used in the error message if the commit button is missing from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    view2131820881 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap does not call doclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuHongniangActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title_id = null;
    target.tv_title = null;
    target.et_name_id = null;
    target.et_phone_id = null;
    target.et_sex_id = null;
    target.et_age_id = null;
    target.et_work_id = null;
    target.et_interest_id = null;
    target.et_content_id = null;
    target.ll_sex_id = null;
    target.nine_photo = null;

    view2131820881.setOnClickListener(null);
    view2131820881 = null;
  }
}
