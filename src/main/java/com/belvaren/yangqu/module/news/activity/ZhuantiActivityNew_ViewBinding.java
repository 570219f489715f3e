/*
 * Connects ZhuantiActivityNew's annotated fields to views found by id under the window's decor
 * view or a given root view. Clicks on the share and collection icons go to shareorcollect, and
 * clicks on the back area go to doclick. Each lookup fails with a message naming the field if the
 * view is missing or has the wrong type. The clickable views are kept so unbind can detach their
 * listeners; unbind also nulls every bound field and throws if called twice.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class ZhuantiActivityNew_ViewBinding implements Unbinder {
  private ZhuantiActivityNew target;

  /**
   * Kept so unbind can remove the listener set on this view; the same holds for the two fields
   * below.
   */
  private View imgShareView;

  private View imgCollectView;

  private View backllView;

  @UiThread
  public ZhuantiActivityNew_ViewBinding(ZhuantiActivityNew target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivityNew_ViewBinding(final ZhuantiActivityNew target, View source) {
    this.target = target;

    View view;
    target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.myztwebview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'shareorcollect'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    // The debouncing listener drops further taps until the current one has been handled, so quick
    // double taps don't open several dialogs or send several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareorcollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'img_collect' and method 'shareorcollect'");
    target.img_collect = Utils.castView(view, R.id.img_collection, "field 'img_collect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareorcollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'backll' and method 'doclick'");
    target.backll = Utils.castView(view, R.id.ll_back_1, "field 'backll'", LinearLayout.class);
    backllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick();
      }
    });
    target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
    target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiActivityNew target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhuantiname = null;
    target.mWebView = null;
    target.img_share = null;
    target.img_collect = null;
    target.backll = null;
    target.jifenrl = null;
    target.jifentv = null;

    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    backllView.setOnClickListener(null);
    backllView = null;
  }
}
