/*
 * Binds NewsDetailActivity's twenty view fields from the source view and hooks eleven views to its
 * one onViewClicked method, which has to branch on the clicked view. Several views are both a
 * field and a click source (img_back, ll_newsdetail_textfont, img_play_id, tv_double_id,
 * tv_time_id, and the comment, praise, collection and share containers), so they are looked up
 * twice, and both the field and the listener must be undone. The clickable views are also held
 * here because ll_back and img_close_id have no field bound in the target.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires NewsDetailActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;
  /**
   * Each of these holds a clickable view between binding and unbind, so its listener can be
   * removed even after the target's fields are nulled.
   */
  private View llBackView;
  private View imgBackView;
  private View llNewdetailCommentsView;
  private View llNewdetailPraiseView;
  private View llNewdetailCollectionView;
  private View llNewdetailShareView;
  private View imgPlayIdView;
  private View llNewsdetailTextfontView;
  private View imgCloseIdView;
  private View tvDoubleIdView;
  private View tvTimeIdView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The activity's decor view is the search root, so this needs the content view already set,
    // and every id below must exist in that layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // Every required lookup throws, naming the field in the quoted text, if its id is missing or
    // the view is not of the stated class.
    target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.llNewdetailComments = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    target.llNewdetailPraise = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    target.llNewdetailCollection = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    target.llNewdetailShare = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    target.ll_newsdetail_textfont = Utils.findRequiredViewAsType(source, R.id.ll_newsdetail_textfont, "field 'll_newsdetail_textfont'", LinearLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // The img_back view is cast to LinearLayout; any other type under that id makes binding throw.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    // bottomll is read from the news_detail_ll_bottom1 id, so renaming that id in the layout
    // breaks this lookup.
    target.bottomll = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'bottomll'", LinearLayout.class);
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    target.img_play_id = Utils.findRequiredViewAsType(source, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
    target.tvDoubleId = Utils.findRequiredViewAsType(source, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    target.tvTimeId = Utils.findRequiredViewAsType(source, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
    // The reused local holds each clickable view just long enough to store it in its field and
    // attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Taps go through a debouncing listener, so a tap that arrives before the previous one is
    // handled can be dropped, on any of these views alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back was bound as a field above; this second lookup finds the same view so a click
    // handler can be attached.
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
    // img_play_id, tv_double_id and tv_time_id are likewise both fields and click sources, and
    // onViewClicked receives each as the passed view.
    view = Utils.findRequiredView(source, R.id.img_play_id, "method 'onViewClicked'");
    imgPlayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newsdetail_textfont, "method 'onViewClicked'");
    llNewsdetailTextfontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_close_id only gets a listener; the target has no field bound for it, so this stored view
    // is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    imgCloseIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_id, "method 'onViewClicked'");
    tvDoubleIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the eleven listeners; a new click view needs a stored field here and a
    // matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.tv_time_id, "method 'onViewClicked'");
    tvTimeIdView = view;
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
    NewsDetailActivity target = this.target;
    // Calling unbind a second time throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields set in the constructor are cleared, leaving the target without these view
    // references after unbind.
    target.rvNewsId = null;
    target.commentNumberTx = null;
    target.praiseNumberTx = null;
    target.collectionNumberTx = null;
    target.shareNumberTx = null;
    target.imgPraise = null;
    target.imgCollection = null;
    target.llNewdetailComments = null;
    target.llNewdetailPraise = null;
    target.llNewdetailCollection = null;
    target.llNewdetailShare = null;
    target.ll_newsdetail_textfont = null;
    target.title_toolbar = null;
    target.img_back = null;
    target.bottomll = null;
    target.tvTitleId = null;
    target.img_play_id = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;
    target.ll_bottom_id = null;

    // Listeners are removed before the stored views are dropped; the order of the pairs does not
    // matter.
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llNewdetailCollectionView.setOnClickListener(null);
    llNewdetailCollectionView = null;
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
    imgPlayIdView.setOnClickListener(null);
    imgPlayIdView = null;
    llNewsdetailTextfontView.setOnClickListener(null);
    llNewsdetailTextfontView = null;
    imgCloseIdView.setOnClickListener(null);
    imgCloseIdView = null;
    tvDoubleIdView.setOnClickListener(null);
    tvDoubleIdView = null;
    // Every stored view is non-null here because the constructor either set all of them or threw,
    // so no null check is needed.
    tvTimeIdView.setOnClickListener(null);
    tvTimeIdView = null;
  }
}
