/*
 * Binds the activity's view fields by id and routes clicks on ask_bu and backiv to doclick. The
 * constructor fills the fields and listeners, and unbind clears both.
 */
package com.belvaren.yangqu.module.zhoukouhao;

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

public class DYHDetailActivity_ViewBinding implements Unbinder {
  private DYHDetailActivity target;

  private View askBuView;
  private View backivView;

  @UiThread
  public DYHDetailActivity_ViewBinding(DYHDetailActivity target) {
    // Lookups search the whole window's decor view, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DYHDetailActivity_ViewBinding(final DYHDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, so layout and
    // fields must agree.
    target.daren_pic = Utils.findRequiredViewAsType(source, R.id.daren_pic, "field 'daren_pic'", CircleImageView.class);
    target.daren_name = Utils.findRequiredViewAsType(source, R.id.daren_name, "field 'daren_name'", TextView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.daren_news_num = Utils.findRequiredViewAsType(source, R.id.daren_news_num, "field 'daren_news_num'", TextView.class);
    target.daren_news_viewnum = Utils.findRequiredViewAsType(source, R.id.daren_news_viewnum, "field 'daren_news_viewnum'", TextView.class);
    // ask_bu is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ask_bu, "field 'ask_bu' and method 'doclick'");
    target.ask_bu = Utils.castView(view, R.id.ask_bu, "field 'ask_bu'", TextView.class);
    askBuView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls doclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // backiv has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
    backivView = view;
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
    DYHDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daren_pic = null;
    target.daren_name = null;
    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.daren_news_num = null;
    target.daren_news_viewnum = null;
    target.ask_bu = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listeners.
    askBuView.setOnClickListener(null);
    askBuView = null;
    backivView.setOnClickListener(null);
    backivView = null;
  }
}
