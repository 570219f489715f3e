/*
 * Connects HuodongDetailActivity's ten view fields to views found by id: the comment, praise,
 * collection and share icons with their counters, the web view, the back row and the title. Taps
 * on the collection, comments, praise and share rows go to the activity's single onViewClicked. A
 * missing id or wrong view type makes the lookup throw, so the layout must contain every id used
 * here. The four clickable views are kept so that unbind() can detach their listeners after
 * clearing the activity's fields; afterwards the binding holds no references.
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
 * Wires HuodongDetailActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class HuodongDetailActivity_ViewBinding implements Unbinder {
  private HuodongDetailActivity target;
  private View llNewdetailCollectionView;
  private View llNewdetailCommentsView;
  private View llNewdetailPraiseView;
  private View llNewdetailShareView;

  @UiThread
  public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target) {
    // Every lookup starts from the decor view, so this must run after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongDetailActivity_ViewBinding(final HuodongDetailActivity target, View source) {
    this.target = target;

    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    // Each icon is paired with a number text for comments, praise or collections; the binding only
    // stores these views and writes no text into them.
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // tv_title comes from the toolbar title id, title_toolbar.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "method 'onViewClicked'");
    llNewdetailCollectionView = view;
    // The debounced listener drops a tap that follows another too closely. All four rows call the
    // same onViewClicked, so the view passed in is what tells them apart.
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
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "method 'onViewClicked'");
    llNewdetailShareView = view;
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
    HuodongDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() throw at the check above rather than act on
    // released views.
    this.target = null;

    target.imgComment = null;
    target.commentNumberTx = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.imgCollection = null;
    target.collectionNumberTx = null;
    target.imgShare = null;
    target.webviewId = null;
    target.ll_back = null;
    target.tv_title = null;

    llNewdetailCollectionView.setOnClickListener(null);
    llNewdetailCollectionView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
  }
}
