/*
 * Attaches a NewsVideoActivity to its views: each resource ID is resolved once in the constructor,
 * the matching view is written into an activity field, and six clickable views get listeners that
 * all lead to the activity's onViewClicked. The bound views cover a back button, comment, praise,
 * collection and share rows with their icons and count texts, a points area and a saysomething
 * entry. Those six clickable views are also held here, which lets unbind strip their listeners
 * after it has cleared the activity fields.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewsVideoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; a null here means unbind already ran, which the check in unbind relies
     * on.
     */
    private NewsVideoActivity target;

    /**
     * References to the six clicked views, so unbind can detach their listeners; saysomethingView
     * is the only handle to its view, since no activity field receives it.
     */
    private View llBackView;
    private View llNewdetailCommentsView;
    private View llNewdetailPraiseView;
    private View llNewdetailCollectionView;
    private View llNewdetailShareView;
    private View saysomethingView;

    @UiThread
    public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
        // Resolving against the decor view means IDs are found anywhere in the window, so the
        // activity's content view must be set before this constructor runs or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType fails with IllegalStateException if the ID is missing from source or
     * the view is not of the requested class; the quoted description names the field in that
     * message.
     */
    @UiThread
    public NewsVideoActivity_ViewBinding(final NewsVideoActivity target, View source) {
        this.target = target;

        target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
        View view;
        // Back button: the same view is cast into the imgBack field and given the listener, and
        // the raw reference goes to llBackView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.ll_back, "field 'imgBack'", LinearLayout.class);
        llBackView = view;
        // Clicks arriving while a previous click is still pending are dropped by the debouncing
        // listener; since every listener calls the same onViewClicked, that method must branch on
        // the id of p0.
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
        // The collection row binds three views: the icon, the count text, and the clickable
        // LinearLayout whose listener is stored for unbind.
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
        target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
        llNewdetailCollectionView = view;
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
        llNewdetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
        target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
        // saysomething gets only a listener; the description string mentions just the method
        // because no field is bound.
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
        // Reading and nulling the target up front makes a second unbind fail fast with
        // IllegalStateException rather than run on an already cleared activity.
        NewsVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared so they do not keep the views they pointed to alive after
        // unbinding.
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
        target.collectionNumberTx = null;
        target.llNewdetailCollection = null;
        target.imgShare = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;
        target.jifenrl = null;
        target.jifentv = null;

        // Removing the listeners drops the captured activity from each view; each saved reference
        // is then nulled as well.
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
        saysomethingView.setOnClickListener(null);
        saysomethingView = null;
    }
}
