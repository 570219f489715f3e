/*
 * Binds NewsBean rows to one of four news layouts picked by view type: 2 is one picture, 1 no
 * picture, 5 a big picture and 4 three pictures. The type string given to the constructor controls
 * image loading, and pictures are fetched with Glide only when it equals "0". Every row gets its
 * title, follow-up count and time first. The switch then fills the praise count, handles the play
 * icon and images, and registers newsItem_root so taps reach the adapter's item-child click
 * listener.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;

import java.util.List;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    /**
     * Image mode; only "0" loads pictures, and any other value leaves the image views as inflated.
     */
    private String type;
    public CollectionAdapter(List<NewsBean> data,String type) {
        super(data);
        this.type = type;
        addItemType(2, R.layout.news_list_item_layout);//带图
        addItemType(1, R.layout.news_list_item_nopic_layout);//无图
        addItemType(5, R.layout.news_list_bigitem_layout);//大图
        addItemType(4, R.layout.news_3_item_layout);//3图
    }
    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        //根据不同的type  写清楚不同的文章布局
        helper.setText(R.id.newsitem_title, item.getTitle());
        helper.setText(R.id.item_comment_num, item.getComcount() + "跟帖");
        helper.setText(R.id.tv_time_id, item.getUpdateTime());

        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                // The play icon stays visible only when rtype is "6".
                if (!item.getRtype().equals("6")) {
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                }
                // Only the first URL is used; an empty list leaves the image view untouched.
                if (type.equals("0")&&item.getImgs().size() > 0) {
                    Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                break;

            case 1:
                helper.setText(R.id.item_praise_num, item.getPraisecount());
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                break;

            case 5:
                helper.setText(R.id.item_praise_num, item.getPraisecount());
                if (!item.getRtype().equals("6")) {
                    helper.getView(R.id.img_play_id).setVisibility(View.GONE);
                }
                // Unlike case 2, the big-picture case also checks for a null image list before
                // reading its size.
                if (type.equals("0") && item.getImgs() != null && item.getImgs().size() > 0) {
                    Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.newsitem_img));
                }
                helper.setText(R.id.newsitem_title, item.getTitle()).addOnClickListener(R.id.newsItem_root);
                break;
            case 4:
                helper.setText(R.id.praise_num_id, item.getPraisecount());
                // Needs at least three URLs, or none of the three views loads; for example, two
                // URLs leave all three untouched.
                if (type.equals("0")&&item.getImgs().size() > 2) {
                    Glide.with(mContext).load(item.getImgs().get(0)).into((ImageView) helper.getView(R.id.news_3_item1));
                    Glide.with(mContext).load(item.getImgs().get(1)).into((ImageView) helper.getView(R.id.news_3_item2));
                    Glide.with(mContext).load(item.getImgs().get(2)).into((ImageView) helper.getView(R.id.news_3_item3));
                }
                helper.addOnClickListener(R.id.newsItem_root);
                break;
        }
    }
}
