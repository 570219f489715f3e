/*
 * Connects FabuZufangActivity's view fields to the views with matching ids, and sends clicks on
 * the commit button to doclick through a listener that ignores rapid repeat clicks. Each lookup
 * requires the view to exist and to have the stated type. unbind clears every field and the click
 * listener; a second call throws IllegalStateException because target is already null.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;

public class FabuZufangActivity_ViewBinding implements Unbinder {
  private FabuZufangActivity target;

  /**
   * Kept only so unbind can detach the click listener from the commit button.
   */
  private View view2131820881;

  @UiThread
  public FabuZufangActivity_ViewBinding(FabuZufangActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuZufangActivity_ViewBinding(final FabuZufangActivity target, View source) {
    this.target = target;

    View view;
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    // The commit button is not stored on the activity; it is held only by this binding.
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    view2131820881 = view;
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
    FabuZufangActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title_id = null;
    target.tv_title = null;
    target.et_name_id = null;
    target.et_phone_id = null;
    target.et_content_id = null;
    target.nine_photo = null;

    view2131820881.setOnClickListener(null);
    view2131820881 = null;
  }
}
