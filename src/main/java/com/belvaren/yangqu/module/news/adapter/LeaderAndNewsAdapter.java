/*
 * Binds each leader record to a card that shows the leader's logo, the cnname and governmentpost
 * fields, and up to two of the leader's news headlines. The headline rows are shown or hidden per
 * item. Three regions register child clicks, so the host can tell a tap on the profile from a tap
 * on either headline.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.leader.LeaderListBean;

import java.util.List;

/**
 * 领导风采的adapter
 */
public class LeaderAndNewsAdapter extends BaseQuickAdapter<LeaderListBean, com.chad.library.adapter.base.BaseViewHolder> {
    private Activity activity;

    public LeaderAndNewsAdapter(Activity activity, @Nullable List<LeaderListBean> data) {
        super(R.layout.item_leaderandnews, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderListBean item) {
        Glide.with(activity).load(item.getUserinfo().getLogo())
                .placeholder(R.drawable.default_bg)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.leader_pic));
        helper.setText(R.id.leader_name_tv, item.getUserinfo().getCnname());
        helper.setText(R.id.leader_desc_tv, item.getUserinfo().getGovernmentpost());
        // Each headline slot is filled only if the news list is long enough and that entry is
        // non-null; otherwise the slot is hidden, which also clears any state a recycled card
        // carries. With one news item, slot one shows and slot two hides.
        if (item.getNews() != null && item.getNews().size() > 0 && item.getNews().get(0) != null) {
            helper.setVisible(R.id.leader_news1_tv, true);
            helper.setText(R.id.leader_news1_tv, item.getNews().get(0).getTitle());
        } else {
            helper.setVisible(R.id.leader_news1_tv, false);
        }

        if (item.getNews() != null && item.getNews().size() > 1 && item.getNews().get(1) != null) {
            helper.setVisible(R.id.leader_news2_tv, true);
            helper.setText(R.id.leader_news2_tv, item.getNews().get(1).getTitle());
        } else {
            helper.setVisible(R.id.leader_news2_tv, false);
        }
        // The view ids registered here are what the host's child-click handler uses to tell the
        // three targets apart.
        helper.addOnClickListener(R.id.leader_info_root);
        helper.addOnClickListener(R.id.leader_news1_tv);
        helper.addOnClickListener(R.id.leader_news2_tv);
    }
}
