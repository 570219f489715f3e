/*
 * Binds XRMFragment's four view fields from a root view and routes clicks on the avatar and
 * newspaper icons to doclick, then undoes all of it in unbind. The constructor looks up each view
 * by id, casts it to its field's type, and keeps the two clickable views so unbind can clear their
 * listeners.
 */
package com.belvaren.yangqu.module.xianrongmei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XRMFragment_ViewBinding implements Unbinder {
  private XRMFragment target;

  private View view2131821355;

  private View view2131821356;

  @UiThread
  public XRMFragment_ViewBinding(final XRMFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'doclick'");
    target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
    view2131821355 = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks before forwarding to
    // doclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_newspaper_iv, "field 'main_newspaper_iv' and method 'doclick'");
    target.main_newspaper_iv = Utils.castView(view, R.id.main_newspaper_iv, "field 'main_newspaper_iv'", ImageView.class);
    view2131821356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.xrm_smartrefresh = Utils.findRequiredViewAsType(source, R.id.xrm_smartrefresh, "field 'xrm_smartrefresh'", SmartRefreshLayout.class);
    target.xrm_list = Utils.findRequiredViewAsType(source, R.id.xrm_list, "field 'xrm_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRMFragment target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_my = null;
    target.main_newspaper_iv = null;
    target.xrm_smartrefresh = null;
    target.xrm_list = null;

    // Detaching the listeners drops the views' references to the fragment.
    view2131821355.setOnClickListener(null);
    view2131821355 = null;
    view2131821356.setOnClickListener(null);
    view2131821356 = null;
  }
}
