/*
 * Binds the fragment's two grids, its complete text and its close image from the root view, and
 * sends clicks on the last two to onViewClicked. unbind clears the four fields, removes both click
 * listeners, and throws IllegalStateException if it is called a second time.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.editcolumn.DragGridView;

public class NewsChannelEditFragment_ViewBinding implements Unbinder {
  private NewsChannelEditFragment target;

  /**
   * Holds the two clickable views so unbind can still remove their listeners after the fragment's
   * fields are cleared.
   */
  private View tvMyCompleteView;
  private View imgMyCloseView;

  @UiThread
  public NewsChannelEditFragment_ViewBinding(final NewsChannelEditFragment target, View source) {
    this.target = target;

    target.choiseSv = Utils.findRequiredViewAsType(source, R.id.choise_sv, "field 'choiseSv'", DragGridView.class);
    target.nochoiseSv1 = Utils.findRequiredViewAsType(source, R.id.nochoise_sv_1, "field 'nochoiseSv1'", GridView.class);
    // The view is looked up first and cast separately, so the same reference can also get the
    // click listener; the error message names both the field and the method in case the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.tv_my_complete_id, "field 'tvMyCompleteId' and method 'onViewClicked'");
    target.tvMyCompleteId = Utils.castView(view, R.id.tv_my_complete_id, "field 'tvMyCompleteId'", TextView.class);
    tvMyCompleteView = view;
    // The DebouncingOnClickListener drops repeated clicks that arrive too close together, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_close_id, "field 'imgMyCloseId' and method 'onViewClicked'");
    target.imgMyCloseId = Utils.castView(view, R.id.img_my_close_id, "field 'imgMyCloseId'", ImageView.class);
    imgMyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChannelEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiseSv = null;
    target.nochoiseSv1 = null;
    target.tvMyCompleteId = null;
    target.imgMyCloseId = null;

    // With the listeners detached, these views no longer call into a fragment whose bindings are
    // cleared.
    tvMyCompleteView.setOnClickListener(null);
    tvMyCompleteView = null;
    imgMyCloseView.setOnClickListener(null);
    imgMyCloseView = null;
  }
}
