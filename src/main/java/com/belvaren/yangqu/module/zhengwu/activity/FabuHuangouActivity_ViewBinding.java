/*
 * Binds FabuHuangouActivity to its layout for ButterKnife. The constructor looks up the six
 * annotated views in source, assigns them to the activity's fields and wires the commit button to
 * doclick; unbind reverses both steps. The one-argument constructor uses the window's decor view
 * as source, so the content view must already be set.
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

public class FabuHuangouActivity_ViewBinding implements Unbinder {
  private FabuHuangouActivity target;

  private View commitView;

  @UiThread
  public FabuHuangouActivity_ViewBinding(FabuHuangouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuHuangouActivity_ViewBinding(final FabuHuangouActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and its message names
    // the field.
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.et_name_id = Utils.findRequiredViewAsType(source, R.id.et_name_id, "field 'et_name_id'", EditText.class);
    target.et_phone_id = Utils.findRequiredViewAsType(source, R.id.et_phone_id, "field 'et_phone_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "method 'doclick'");
    commitView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled.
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
    FabuHuangouActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title_id = null;
    target.tv_title = null;
    target.et_name_id = null;
    target.et_phone_id = null;
    target.et_content_id = null;
    target.nine_photo = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
