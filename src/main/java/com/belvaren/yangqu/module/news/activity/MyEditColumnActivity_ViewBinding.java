/*
 * Binds MyEditColumnActivity's two drag grids, back image, app bar and complete text to views
 * found by id, failing if any is missing or of the wrong type. The back image and the complete
 * text both forward clicks to the same doback method, which tells them apart by view id. It keeps
 * these two clickable views in its own fields so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.editcolumn.DragGridView;

public class MyEditColumnActivity_ViewBinding implements Unbinder {
  private MyEditColumnActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View backIvView;

  private View tvMyCompleteIdView;

  @UiThread
  public MyEditColumnActivity_ViewBinding(MyEditColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEditColumnActivity_ViewBinding(final MyEditColumnActivity target, View source) {
    this.target = target;

    View view;
    target.choiseSv = Utils.findRequiredViewAsType(source, R.id.choise_sv, "field 'choiseSv'", DragGridView.class);
    target.nochoiseSv1 = Utils.findRequiredViewAsType(source, R.id.nochoise_sv_1, "field 'nochoiseSv1'", DragGridView.class);
    // The back view is looked up once and serves both the backiv field and the doback click.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backiv' and method 'doback'");
    target.backiv = Utils.castView(view, R.id.back_iv, "field 'backiv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // gives one doback call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doback(p0);
      }
    });
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
    // Like the back view, this one is cast into its field and also wired to doback.
    view = Utils.findRequiredView(source, R.id.tv_my_complete_id, "field 'tvMyCompleteId' and method 'doback'");
    target.tvMyCompleteId = Utils.castView(view, R.id.tv_my_complete_id, "field 'tvMyCompleteId'", TextView.class);
    tvMyCompleteIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEditColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiseSv = null;
    target.nochoiseSv1 = null;
    target.backiv = null;
    target.top_view = null;
    target.tvMyCompleteId = null;

    // Listeners are removed after the fields are cleared; a second unbind throws before reaching
    // here.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvMyCompleteIdView.setOnClickListener(null);
    tvMyCompleteIdView = null;
  }
}
