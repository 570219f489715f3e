/*
 * Binds HudongFabuActivity's annotated fields to views in its layout and routes clicks on the back
 * and publish views to the activity's doclick. unbind undoes both: it clears the fields and
 * removes the two click listeners, and it may run only once.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;

public class HudongFabuActivity_ViewBinding implements Unbinder {
  private HudongFabuActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131821526;

  /**
   * Kept so unbind can remove the publish view's click listener.
   */
  private View view2131821566;

  @UiThread
  public HudongFabuActivity_ViewBinding(HudongFabuActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HudongFabuActivity_ViewBinding(final HudongFabuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.backiv, "field 'backiv' and method 'doclick'");
    target.backiv = Utils.castView(view, R.id.backiv, "field 'backiv'", ImageView.class);
    view2131821526 = view;
    // The debouncing listener ignores a second click that arrives immediately after the first, so
    // a quick double tap calls doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu_tv, "field 'fabu_tv' and method 'doclick'");
    target.fabu_tv = Utils.castView(view, R.id.fabu_tv, "field 'fabu_tv'", TextView.class);
    view2131821566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.title_edit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'title_edit'", EditText.class);
    target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", EditText.class);
    target.my_photoselector = Utils.findRequiredViewAsType(source, R.id.my_photoselector, "field 'my_photoselector'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongFabuActivity target = this.target;
    // A second call throws instead of clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backiv = null;
    target.fabu_tv = null;
    target.title_edit = null;
    target.question_content = null;
    target.my_photoselector = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    view2131821526.setOnClickListener(null);
    view2131821526 = null;
    view2131821566.setOnClickListener(null);
    view2131821566 = null;
  }
}
