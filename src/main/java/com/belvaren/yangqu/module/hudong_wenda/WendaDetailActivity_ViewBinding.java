/*
 * Connects WendaDetailActivity's six view fields to views found by id: the web view, the title,
 * the comment counter, and the praise and collection icon and counter. Taps on six views are
 * routed to the activity's single onViewClicked. Each lookup throws if its id is absent or the
 * view has a different type. The six clickable views are kept here only so that unbind() can
 * remove their listeners after clearing the activity's fields.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Wires WendaDetailActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class WendaDetailActivity_ViewBinding implements Unbinder {
  private WendaDetailActivity target;
  private View llBackView;
  private View llNewdetailCommentsView;
  private View llNewdetailPraiseView;
  private View llNewdetailCollectionView;
  private View llNewdetailShareView;
  private View imgBackView;

  @UiThread
  public WendaDetailActivity_ViewBinding(WendaDetailActivity target) {
    // The decor view is the lookup root, so the activity must set its content view before creating
    // this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WendaDetailActivity_ViewBinding(final WendaDetailActivity target, View source) {
    this.target = target;

    // The web view type is the com.tencent.smtt.sdk one imported above, so the layout's webview_id
    // must declare that class for the cast to succeed.
    target.webview_id = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview_id'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    View view;
    // There are two back targets, the ll_back row here and the img_back image at the end; both
    // reach the same onViewClicked with their own view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The listener is debounced, so a tap right after an earlier one is dropped and quick repeated
    // taps on praise or collection do not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "method 'onViewClicked'");
    llNewdetailCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "method 'onViewClicked'");
    llNewdetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "method 'onViewClicked'");
    llNewdetailCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    llNewdetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    WendaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind() fail at the check above,
    // instead of calling setOnClickListener on nulled fields.
    this.target = null;

    target.webview_id = null;
    target.title_toolbar = null;
    target.commentNumberTx = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.imgCollection = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llNewdetailCollectionView.setOnClickListener(null);
    llNewdetailCollectionView = null;
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
