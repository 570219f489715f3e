/*
 * Connects each @BindView field of XRMDetailActivity to the view with that id under a root view,
 * and sends backiv clicks to doclick. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind nulls every bound field, removes the click
 * listener, and refuses a second call.
 */
package com.belvaren.yangqu.module.xianrongmei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XRMDetailActivity_ViewBinding implements Unbinder {
  private XRMDetailActivity target;

  /**
   * Keeps the backiv view so unbind can remove the listener set on it.
   */
  private View view2131821526;

  @UiThread
  public XRMDetailActivity_ViewBinding(XRMDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRMDetailActivity_ViewBinding(final XRMDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that message.
    target.daren_pic = Utils.findRequiredViewAsType(source, R.id.daren_pic, "field 'daren_pic'", CircleImageView.class);
    target.daren_name = Utils.findRequiredViewAsType(source, R.id.daren_name, "field 'daren_name'", TextView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.ask_bu = Utils.findRequiredViewAsType(source, R.id.ask_bu, "field 'ask_bu'", TextView.class);
    target.daren_news_num = Utils.findRequiredViewAsType(source, R.id.daren_news_num, "field 'daren_news_num'", TextView.class);
    target.daren_news_viewnum = Utils.findRequiredViewAsType(source, R.id.daren_news_viewnum, "field 'daren_news_viewnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    view2131821526 = view;
    // The debouncing listener drops clicks that come in too quickly after one already handled, so
    // doclick runs once per burst.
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
    XRMDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daren_pic = null;
    target.daren_name = null;
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.ask_bu = null;
    target.daren_news_num = null;
    target.daren_news_viewnum = null;

    view2131821526.setOnClickListener(null);
    view2131821526 = null;
  }
}
