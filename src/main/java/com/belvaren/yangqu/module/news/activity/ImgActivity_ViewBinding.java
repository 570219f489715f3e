/*
 * Connects ImgActivity's two annotated fields to views found by id, failing through Utils if a
 * view is missing or has the wrong type. The one-argument constructor searches the activity's
 * decor view. unbind clears the fields and the target, so it may run only once.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.TouchImageView;

public class ImgActivity_ViewBinding implements Unbinder {
  private ImgActivity target;

  @UiThread
  public ImgActivity_ViewBinding(ImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgActivity_ViewBinding(ImgActivity target, View source) {
    this.target = target;

    target.touchImgId = Utils.findRequiredViewAsType(source, R.id.touch_img_id, "field 'touchImgId'", TouchImageView.class);
    target.llRootId = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'llRootId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgActivity target = this.target;
    // A second unbind call reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchImgId = null;
    target.llRootId = null;
  }
}
