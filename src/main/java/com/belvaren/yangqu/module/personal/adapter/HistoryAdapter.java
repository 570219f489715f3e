/*
 * Renders the user's reading-history rows with four news layouts: 2 is one picture, 1 no picture,
 * 5 a big picture and 4 three pictures. Each binding fills title, time and follow-up count. The
 * view-type switch then fills the praise count and images and replaces the root's click listener
 * with one that calls OnClick. Images load only when SPUtil's show-image setting is "0". OnClick
 * turns the HistoryBean into a NewsBean and passes it to MyActivitymanager.pushActivity with the
 * tag "newsitem".
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.HistoryBean;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<HistoryBean, BaseViewHolder> {
    private Context context;
    private SPUtil spu;
    public HistoryAdapter(List<HistoryBean> data,Context context) {
        super(data);
        this.context = context;
        spu = SPUtil.getInstance();
        addItemType(2, R.layout.news_list_item_layout);//带图
        addItemType(1, R.layout.news_list_item_nopic_layout);//无图
        addItemType(5, R.layout.news_list_bigitem_layout);//大图
        addItemType(4, R.layout.news_3_item_layout);//3图
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryBean item) {
        //根据不同的type  写清楚不同的文章布局

        helper.setText(R.id.newsitem_title, item.getTitle());
        helper.setText(R.id.tv_time_id, item.getUpdateTime());
        helper.setText(R.id.item, item.getComcount() + "跟帖");

        // Each of the four cases below replaces this toast listener, because a view keeps only its
        // last OnClickListener. The toast remains only for a view type other than 1, 2, 4 or 5.
        helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TUtils.toast("点击");
            }
        });

        switch (helper.getItemViewType()) {
            case 2:
                // Only the one-picture view type hides lose_interest_id.
                helper.setVisible(R.id.lose_interest_id, false);
                helper.setText(R.id.item_praise_num, item.getPraisecount());
                // The play icon remains visible only when rtype is "6".
                if (!item.getRtype().equals("6")) {
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                }

                // The setting is read from spu on every bind, so a change applies to rows bound
                // after it.
                if(spu.getShowImage().equals("0")) {
                    if (item.getImgs().size() > 0)
                        Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);

                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;

            case 1:
                helper.setText(R.id.item_praise_num, item.getPraisecount());
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;

            case 5:
                helper.setText(R.id.item_praise_num, item.getPraisecount());
                if (!item.getRtype().equals("6")) {
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                }
                //big
                if(spu.getShowImage().equals("0")) {
                    // Like the other types, the big-image row checks the image list size first.
                    if (item.getImgs().size() > 0)
                        Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }

                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;
            case 4:
                helper.setText(R.id.item_praise_num, item.getPraisecount());
                //three
                if(spu.getShowImage().equals("0")) {
                    // Needs at least three URLs, or none of the three views loads; for example,
                    // two URLs leave all three untouched.
                    if (item.getImgs().size() > 2) {
                        Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.news_3_item1));
                        Glide.with(mContext).load(item.getImgs().get(1)).into((ImageView) helper.getView(R.id.news_3_item2));
                        Glide.with(mContext).load(item.getImgs().get(2)).into((ImageView) helper.getView(R.id.news_3_item3));
                    }
                }
                helper.getView(R.id.newsItem_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;
        }
    }


    private boolean flag = false;
    /**
     * Only nid, imgs and tid are copied. The tid passed separately is read back from nb, so it
     * equals item.getTid().
     */
    private void OnClick(HistoryBean item) {
        NewsBean nb = new NewsBean();
        nb.setNid(item.getNid());
        nb.setImgs(item.getImgs());
        nb.setTid(item.getTid());
        String fromNew = "newsitem";
        MyActivitymanager.pushActivity(mContext, nb, nb.getTid(), fromNew);
    }
}
