/*
 * Binds the list screen's refresh layout and grid to its fields and routes clicks on the back icon
 * to doclick, then undoes all of it on unbind. The one-argument constructor uses the window's
 * decor view as the lookup root, so the content view must already be set.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DarenListActivity_ViewBinding implements Unbinder {
  private DarenListActivity target;

  /**
   * Kept so that unbind can detach the back icon's click listener and drop the reference.
   */
  private View view2131821526;

  @UiThread
  public DarenListActivity_ViewBinding(DarenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarenListActivity_ViewBinding(final DarenListActivity target, View source) {
    this.target = target;

    target.swipe_id = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipe_id'", SmartRefreshLayout.class);
    target.wenba_list = Utils.findRequiredViewAsType(source, R.id.wenba_list, "field 'wenba_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    view2131821526 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls doclick only once.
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
    DarenListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_id = null;
    target.wenba_list = null;

    view2131821526.setOnClickListener(null);
    view2131821526 = null;
  }
}
