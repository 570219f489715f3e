/*
 * Binds WenBaDetailActivity's title, web view, reply text and root layout. It sends taps on three
 * layout items to the activity's single viewClick. The clicked views are kept so unbind can detach
 * their listeners, and it may run only once.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Wires WenBaDetailActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class WenBaDetailActivity_ViewBinding implements Unbinder {
  private WenBaDetailActivity target;
  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View llId1View;
  private View llId3View;
  private View llId2View;

  @UiThread
  public WenBaDetailActivity_ViewBinding(WenBaDetailActivity target) {
    // For an activity, the window's decor view is the root that every id is looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenBaDetailActivity_ViewBinding(final WenBaDetailActivity target, View source) {
    this.target = target;

    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webiew_id, "field 'mywebview'", WebView.class);
    target.tv_replay_id = Utils.findRequiredViewAsType(source, R.id.tv_replay_id, "field 'tv_replay_id'", TextView.class);
    View view;
    // All three items call the same viewClick. That method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.ll_id_1, "method 'viewClick'");
    llId1View = view;
    // The debouncing listener drops a rapid repeat tap instead of calling viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_3, "method 'viewClick'");
    llId3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_2, "method 'viewClick'");
    llId2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenBaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLl = null;
    target.tv_title = null;
    target.mywebview = null;
    target.tv_replay_id = null;

    // Detaching the listeners stops these views from keeping the activity reachable after unbind.
    llId1View.setOnClickListener(null);
    llId1View = null;
    llId3View.setOnClickListener(null);
    llId3View = null;
    llId2View.setOnClickListener(null);
    llId2View = null;
  }
}
