/*
 * Binds the fragment's view fields: the constructor looks up each required view by id in the
 * inflated layout, casts it to the field's type and assigns it, and unbind sets all those fields
 * back to null. The fields are package-visible, which lets this class assign them directly.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.yangqu.R;

public class MyNewWzFragment_ViewBinding implements Unbinder {
  private MyNewWzFragment target;

  @UiThread
  public MyNewWzFragment_ViewBinding(MyNewWzFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in its message.
    target.etTitleId = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'etTitleId'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", EditText.class);
    target.etContentId = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'etContentId'", EditText.class);
    target.nine_photo = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'nine_photo'", BGASortableNinePhotoLayout.class);
    target.goto_select_bumen = Utils.findRequiredViewAsType(source, R.id.goto_select_bumen, "field 'goto_select_bumen'", RelativeLayout.class);
    target.selected_bumen_tv = Utils.findRequiredViewAsType(source, R.id.selected_bumen_tv, "field 'selected_bumen_tv'", TextView.class);
    target.togglebutton_wz = Utils.findRequiredViewAsType(source, R.id.togglebutton_wz, "field 'togglebutton_wz'", ToggleButton.class);
    target.send_tool_bar = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'send_tool_bar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewWzFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.etTitleId = null;
    target.tv_phone = null;
    target.tv_location = null;
    target.etContentId = null;
    target.nine_photo = null;
    target.goto_select_bumen = null;
    target.selected_bumen_tv = null;
    target.togglebutton_wz = null;
    target.send_tool_bar = null;
  }
}
