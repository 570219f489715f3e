/*
 * Connects the views of a NewsAlbum_Activity to its fields and sends clicks on six views to its
 * single onViewClicked method. The constructor looks up each view by resource id under the source
 * view, casts it to the field's type and stores it on the target. For each clickable view it also
 * keeps a private reference, so unbind can detach the listener later. unbind clears the target's
 * fields and these references, and it may run only once, because a second call throws. A missing
 * or wrongly typed required view throws during construction rather than leaving a field null.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.DonutProgress;

public class NewsAlbum_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and then uses that null to detect a repeated unbind.
   */
  private NewsAlbum_Activity target;

  /**
   * These six fields each hold a view that got a click listener; they exist only so unbind can
   * remove those listeners.
   */
  private View contentView;
  private View commentsView;
  private View praiseView;
  private View shareView;
  private View backView;
  private View saySomethingView;

  @UiThread
  public NewsAlbum_Activity_ViewBinding(NewsAlbum_Activity target) {
    // Searches from the window's decor view, so every id may sit anywhere in the activity's
    // window. This must run only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAlbum_Activity_ViewBinding(final NewsAlbum_Activity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message when the view is missing or has the
    // wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    // The view is found once and then cast, because the same instance both fills a field and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.img_detail_content_id, "field 'mTextViewContent' and method 'onViewClicked'");
    target.mTextViewContent = Utils.castView(view, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    contentView = view;
    // Each bound listener calls the same onViewClicked, so that method has to tell the views apart
    // by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.album_donutProgress, "field 'donutProgress'", DonutProgress.class);
    target.imgDetailTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title, "field 'imgDetailTitle'", RelativeLayout.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'llBack1' and method 'onViewClicked'");
    target.llBack1 = Utils.castView(view, R.id.ll_back_1, "field 'llBack1'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.album_rl_head = Utils.findRequiredViewAsType(source, R.id.album_rl_head, "field 'album_rl_head'", RelativeLayout.class);
    target.album_rl_bottom = Utils.findRequiredViewAsType(source, R.id.album_rl_bottom, "field 'album_rl_bottom'", RelativeLayout.class);
    // Bound only for its click: the target has no field for it, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.saysomething, "method 'onViewClicked'");
    saySomethingView = view;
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
    NewsAlbum_Activity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above catches any later call.
    this.target = null;

    // Nulling the fields lets the activity drop its views; after unbind these fields read as null.
    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;
    target.tv_time = null;
    target.tv_creator = null;
    target.donutProgress = null;
    target.imgDetailTitle = null;
    target.imgComment = null;
    target.llNewdetailComments = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.llNewdetailPraise = null;
    target.imgShare = null;
    target.shareNumberTx = null;
    target.llNewdetailShare = null;
    target.newsDetailLlBottom1 = null;
    target.llBack1 = null;
    target.commentNumberTx = null;
    target.album_rl_head = null;
    target.album_rl_bottom = null;

    // Listeners are removed before the references are dropped, so these views cannot call back
    // into the target after unbinding.
    contentView.setOnClickListener(null);
    contentView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    saySomethingView.setOnClickListener(null);
    saySomethingView = null;
  }
}
