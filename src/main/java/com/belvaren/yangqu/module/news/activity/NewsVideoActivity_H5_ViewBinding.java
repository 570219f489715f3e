/*
 * Connects a NewsVideoActivity_H5 to its layout: the constructor looks up each view by resource
 * ID, stores it in the activity's fields, and attaches click listeners that all forward to the
 * activity's single onViewClicked method. Six clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners, including two (video_collect_ll and
 * saysomething) that have no field on the activity. Binding happens once, after the layout exists,
 * and unbind may run only once; a second call throws.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewsVideoActivity_H5_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, and that null is what marks the bindings
     * as already cleared.
     */
    private NewsVideoActivity_H5 target;

    /**
     * Kept only so unbind can reach each clicked view and remove its listener after the activity
     * fields are cleared.
     */
    private View llBack2View;
    private View llNewdetailCommentsView;
    private View llNewdetailPraiseView;
    private View llNewdetailShareView;
    private View videoCollectLlView;
    private View saysomethingView;

    /**
     * Uses the window's decor view as the lookup root, so every ID is searched across the whole
     * window; the activity's content must already be set, or the first required lookup fails.
     */
    @UiThread
    public NewsVideoActivity_H5_ViewBinding(NewsVideoActivity_H5 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws IllegalStateException when the ID is absent or the view has the
     * wrong class, and the quoted description goes into that message; lookups run in order, so a
     * failure leaves earlier fields already assigned.
     */
    @UiThread
    public NewsVideoActivity_H5_ViewBinding(final NewsVideoActivity_H5 target, View source) {
        this.target = target;

        target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
        View view;
        // The untyped view is fetched first because it serves two uses: castView turns it into the
        // LinearLayout field, and the same view gets the listener and is saved for unbind.
        view = Utils.findRequiredView(source, R.id.ll_back_2, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.ll_back_2, "field 'imgBack'", LinearLayout.class);
        llBack2View = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending; every listener here calls the same onViewClicked, so that method must tell the
        // views apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
        target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
        llNewdetailCommentsView = view;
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
        llNewdetailPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The collection icon field comes from video_collect_iv, while the click for collecting is
        // attached to video_collect_ll further down.
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.video_collect_iv, "field 'imgCollection'", ImageView.class);
        target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
        target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
        llNewdetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
        target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
        target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
        // Listener only: no activity field receives this view, so videoCollectLlView is the sole
        // reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.video_collect_ll, "method 'onViewClicked'");
        videoCollectLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saysomething, "method 'onViewClicked'");
        saysomethingView = view;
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
        // The target is copied to a local and the field nulled before any other work, so a
        // repeated unbind hits the null check and throws instead of clearing twice.
        NewsVideoActivity_H5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the activity drop its references to the view hierarchy it
        // was bound to.
        target.rvNewsId = null;
        target.commentNumberTx = null;
        target.newsDetailLlBottom1 = null;
        target.imgBack = null;
        target.imgComment = null;
        target.llNewdetailComments = null;
        target.imgPraise = null;
        target.praiseNumberTx = null;
        target.llNewdetailPraise = null;
        target.imgCollection = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;
        target.title_toolbar = null;
        target.toolbar = null;
        target.top_view = null;
        target.jifenrl = null;
        target.jifentv = null;


        // Each anonymous listener captured the activity, so clearing the listeners breaks the path
        // from these views back to it; the saved views are then released too.
        llBack2View.setOnClickListener(null);
        llBack2View = null;
        llNewdetailCommentsView.setOnClickListener(null);
        llNewdetailCommentsView = null;
        llNewdetailPraiseView.setOnClickListener(null);
        llNewdetailPraiseView = null;
        llNewdetailShareView.setOnClickListener(null);
        llNewdetailShareView = null;
        videoCollectLlView.setOnClickListener(null);
        videoCollectLlView = null;
        saysomethingView.setOnClickListener(null);
        saysomethingView = null;
    }
}
