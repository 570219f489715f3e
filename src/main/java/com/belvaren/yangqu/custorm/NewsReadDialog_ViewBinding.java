/*
 * Looks up the dialog's views, assigns three of them to its fields, and routes taps on six views
 * to its single onViewClicked method, which tells them apart by the view passed in. The
 * constructor keeps each clickable view in a field so that unbind() can detach its listener and
 * drop every reference; unbind() may run only once per binding.
 */
package com.belvaren.yangqu.custorm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires NewsReadDialog's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class NewsReadDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private NewsReadDialog target;
  private View imgCloseIdView;
  private View tvDoubleIdView;
  private View tvTimeIdView;
  private View imgPreviousIdView;
  private View imgPlayIdView;
  private View imgNextIdView;

  @UiThread
  public NewsReadDialog_ViewBinding(NewsReadDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReadDialog_ViewBinding(final NewsReadDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the view is absent or of another
    // type, so a layout change surfaces here rather than as a later null.
    target.tvTimeId = Utils.findRequiredViewAsType(source, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    target.tvDoubleId = Utils.findRequiredViewAsType(source, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    imgCloseIdView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before handing
    // the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_double_id here and tv_time_id below each back both a field and a click handler, so they
    // are looked up a second time.
    view = Utils.findRequiredView(source, R.id.tv_double_id, "method 'onViewClicked'");
    tvDoubleIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "method 'onViewClicked'");
    tvTimeIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_previous_id, "method 'onViewClicked'");
    imgPreviousIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_id, "method 'onViewClicked'");
    imgPlayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next_id, "method 'onViewClicked'");
    imgNextIdView = view;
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
    NewsReadDialog target = this.target;
    // A second call fails fast instead of silently nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeId = null;
    target.tvDoubleId = null;
    target.tvTitleId = null;

    // Listeners are removed as well as references, so a view that outlives the binding no longer
    // calls into the dialog.
    imgCloseIdView.setOnClickListener(null);
    imgCloseIdView = null;
    tvDoubleIdView.setOnClickListener(null);
    tvDoubleIdView = null;
    tvTimeIdView.setOnClickListener(null);
    tvTimeIdView = null;
    imgPreviousIdView.setOnClickListener(null);
    imgPreviousIdView = null;
    imgPlayIdView.setOnClickListener(null);
    imgPlayIdView = null;
    imgNextIdView.setOnClickListener(null);
    imgNextIdView = null;
  }
}
