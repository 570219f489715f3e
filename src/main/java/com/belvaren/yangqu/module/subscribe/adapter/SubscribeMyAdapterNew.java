/*
 * Binds NewsBean items into four row layouts, with BaseMultiItemQuickAdapter picking the layout
 * from each item's type. Type 1 binds no picture, types 2 and 5 bind one, and type 4 binds up to
 * three. Every row gets the title, the comment count with a 跟帖 suffix, the praise count and the
 * update time. Each row also reports taps on the row root and on lose_interest_id to the base
 * adapter's child-click listener. The constructor's flag decides whether the lose-interest control
 * shows, and any image is loaded only when type is "0".
 */
package com.belvaren.yangqu.module.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;

import java.util.List;

public class SubscribeMyAdapterNew extends BaseMultiItemQuickAdapter<NewsBean,BaseViewHolder> {

    /**
     * Decides whether lose_interest_id is shown in every row type; only the constructor sets it.
     */
    private boolean flag = true;
    /**
     * Compared with "0" before any picture is loaded. It must be non-null whenever a row of type
     * 2, 4 or 5 binds, because type.equals is called on it.
     */
    private String type;

    public SubscribeMyAdapterNew(List<NewsBean> data, boolean flag, String type) {
        super(data);
        this.flag = flag;
        this.type = type;
        // Each call maps an item type value to a layout, and these values are the ones convert
        // switches on.
        addItemType(4 , R.layout.news_3_item_layout);
        addItemType(2 , R.layout.news_list_item_layout);
        addItemType(1 , R.layout.news_list_item_nopic_layout);
        addItemType(5 , R.layout.news_list_bigitem_layout);


    }

    @Override
    protected void convert(BaseViewHolder h, NewsBean item) {
        // Holds the same value that picked the layout, so each case binds the ids of the layout
        // inflated for this row.
        switch(h.getItemViewType()){
            case 1:
                h.addOnClickListener(R.id.newsItem_root);
                h.setText(R.id.newsitem_title, item.getTitle());
                h.setText(R.id.item_comment_num, item.getComcount() + "跟帖");
                h.setText(R.id.item_praise_num, item.getPraisecount());
                h.setText(R.id.tv_time_id, item.getUpdateTime());
                // Visibility is set both ways on every bind, because a recycled row may still
                // carry the state of the last item it showed.
                if(flag){
                    h.setVisible(R.id.lose_interest_id, true);

                }else{
                    h.setVisible(R.id.lose_interest_id, false);
                }
                h.addOnClickListener(R.id.lose_interest_id);

                break;
            case 5:
                h.addOnClickListener(R.id.newsItem_root);
                h.setText(R.id.newsitem_title, item.getTitle());
                h.setText(R.id.item_comment_num, item.getComcount() + "跟帖");
                h.setText(R.id.item_praise_num, item.getPraisecount());
                h.setText(R.id.tv_time_id, item.getUpdateTime());

                if(flag){
                    h.setVisible(R.id.lose_interest_id, true);
                }else{
                    h.setVisible(R.id.lose_interest_id, false);
                }
                h.addOnClickListener(R.id.lose_interest_id);

                // The play overlay is switched on or off on every bind, so a recycled row never
                // keeps another item's overlay.
                if ("6".equals(item.getRtype())) {
                    //6是有视屏
                    h.setVisible(R.id.img_play_id, true);

                } else {
                    h.setVisible(R.id.img_play_id, false);
                }
                // The image list is checked here, so a type-5 item with a null or empty imgs
                // loads no picture.
                if (type.equals("0") && item.getImgs() != null && item.getImgs().size() > 0) {
                    Glide.with(mContext).load(item.getImgs().get(0)).crossFade()
                            .placeholder(R.drawable.default_bg)
                            .into((ImageView) h.getView(R.id.newsitem_img));

                }
                break;
            case 2:
                h.addOnClickListener(R.id.newsItem_root);
                h.setText(R.id.newsitem_title, item.getTitle());
                h.setText(R.id.item_comment_num, item.getComcount() + "跟帖");
                h.setText(R.id.item_praise_num, item.getPraisecount());
                h.setText(R.id.tv_time_id, item.getUpdateTime());

                if(flag){
                    h.setVisible(R.id.lose_interest_id, true);
                }else{
                    h.setVisible(R.id.lose_interest_id, false);
                }
                h.addOnClickListener(R.id.lose_interest_id);

                if ("6".equals(item.getRtype())) {
                    //6是有视屏
                    h.setVisible(R.id.img_play_id, true);

                } else {
                    h.setVisible(R.id.img_play_id, false);
                }
                  if (type.equals("0")) {
                      // Loads the first URL only when the image view is currently visible and the
                      // item has at least one URL.
                      if(h.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE && item.getImgs() != null && item.getImgs().size()>0 ){
                          Glide.with(mContext).load(item.getImgs().get(0)).crossFade()
                                  .placeholder(R.drawable.default_bg)
                                  .into((ImageView)h.getView(R.id.newsitem_img));
                      }else{
                          // Otherwise a request is still made into the same ImageView, which
                          // replaces any request a recycled row had left attached to it.
                          Glide.with(mContext).load("").crossFade()
                                  .placeholder(R.drawable.default_bg)
                                  .into((ImageView)h.getView(R.id.newsitem_img));
                      }

                }
                break;
            case 4:
                h.addOnClickListener(R.id.newsItem_root);
                h.setText(R.id.newsitem_title, item.getTitle());
                h.setText(R.id.item_comment_num, item.getComcount() + "跟帖");
                h.setText(R.id.item_praise_num, item.getPraisecount());
                h.setText(R.id.tv_time_id, item.getUpdateTime());

                 if(flag){
                     h.setVisible(R.id.lose_interest_id, true);

                 }else{
                     h.setVisible(R.id.lose_interest_id, false);
                 }
                h.addOnClickListener(R.id.lose_interest_id);
                List<String> list = item.getImgs();

                // URLs fill the three slots in order, each guarded by the list size. A two-URL
                // list loads news_3_item1 and news_3_item2 and makes no request for news_3_item3.
                // URLs after the third are ignored.
                if (type.equals("0") && list != null && list.size() > 0) {
                    Glide.with(mContext).load(list.get(0)).crossFade()
                            .placeholder(R.drawable.default_bg)
                            .into((ImageView) h.getView(R.id.news_3_item1));
                    if (list.size() > 1) {
                        Glide.with(mContext).load(list.get(1)).crossFade()
                                .placeholder(R.drawable.default_bg)
                                .into((ImageView) h.getView(R.id.news_3_item2));
                        if (list.size() > 2) {
                            Glide.with(mContext).load(list.get(2)).crossFade()
                                    .placeholder(R.drawable.default_bg)
                                    .into((ImageView) h.getView(R.id.news_3_item3));
                        }
                    }
                }
                break;
        }

    }
}
