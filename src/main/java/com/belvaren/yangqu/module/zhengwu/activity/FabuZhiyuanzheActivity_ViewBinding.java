/*
 * Connects FabuZhiyuanzheActivity's annotated fields to their views by id and routes clicks on the
 * commit button to its doclick method. Construction looks up each required view and wires the
 * listener, and unbind reverses this by nulling the fields and removing the listener. One binding
 * serves one target, and a second unbind fails with an exception.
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

public class FabuZhiyuanzheActivity_ViewBinding implements Unbinder {
  private FabuZhiyuanzheActivity target;

  private View tvCommitIdView;

  @UiThread
  public FabuZhiyuanzheActivity_ViewBinding(FabuZhiyuanzheActivity target) {
    // Using the window's decor view as the root lets every id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuZhiyuanzheActivity_ViewBinding(final FabuZhiyuanzheActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.et_sex_id = Utils.findRequiredViewAsType(source, R.id.et_sex_id, "field 'et_sex_id'", TextView.class);
    target.et_age_id = Utils.findRequiredViewAsType(source, R.id.et_age_id, "field 'et_age_id'", EditText.class);
    target.et_interest_id = Utils.findRequiredViewAsType(source, R.id.et_interest_id, "field 'et_interest_id'", EditText.class);
    target.ll_sex_id = Utils.findRequiredViewAsType(source, R.id.ll_sex_id, "field 'll_sex_id'", LinearLayout.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    // Kept so that unbind can remove the click listener from the same view later.
    tvCommitIdView = view;
    // The debouncing listener drops a click that follows another too closely, which limits double
    // taps on commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FabuZhiyuanzheActivity target = this.target;
    // A cleared target marks this binding as already unbound, so a second call fails here instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title_id = null;
    target.tv_title = null;
    target.et_name_id = null;
    target.et_phone_id = null;
    target.et_content_id = null;
    target.et_sex_id = null;
    target.et_age_id = null;
    target.et_interest_id = null;
    target.ll_sex_id = null;
    target.nine_photo = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    tvCommitIdView.setOnClickListener(null);
    tvCommitIdView = null;
  }
}
