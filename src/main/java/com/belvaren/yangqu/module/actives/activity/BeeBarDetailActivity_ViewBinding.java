/*
 * Connects BeeBarDetailActivity's eight view fields to views found by id. It routes taps on five
 * views (share, the back image, comments, praise and the back row) to the activity's one
 * onViewClicked, which receives the tapped view. Lookups run under the given source view, and a
 * missing id or a view of the wrong type stops binding with an exception. The five clickable views
 * are kept here only so that unbind() can remove their listeners; unbind() also nulls every
 * activity field it set.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires BeeBarDetailActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class BeeBarDetailActivity_ViewBinding implements Unbinder {
  private BeeBarDetailActivity target;
  private View llNewdetailShareView;
  private View imgBackView;
  private View llNewdetailCommentsView;
  private View llNewdetailPraiseView;
  private View llBackView;

  @UiThread
  public BeeBarDetailActivity_ViewBinding(BeeBarDetailActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeeBarDetailActivity_ViewBinding(final BeeBarDetailActivity target, View source) {
    this.target = target;

    // The title field is bound to the view with id title_toolbar, not to a view named after the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    // ll_back serves two roles: it is stored as a field here and also gets a click listener below,
    // so both uses share one view.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    llNewdetailShareView = view;
    // A DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap does not call onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    BeeBarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is nulled, a second unbind() finds null at the check above and throws, instead
    // of touching views already released.
    this.target = null;

    target.tv_title = null;
    target.imgShare = null;
    target.webviewId = null;
    target.imgComment = null;
    target.commentNumberTx = null;
    target.ll_back = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;

    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
