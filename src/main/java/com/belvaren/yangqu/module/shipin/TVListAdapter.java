/*
 * Grid adapter for TV items that shows each item's first image. It marks the row whose layout
 * position matches the one last given to setPlayPosition.
 */
package com.belvaren.yangqu.module.shipin;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;

import java.util.List;

public class TVListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * The value -1 matches no row, so no item shows as playing until the first tap.
     */
    private int playposition = -1;

    public TVListAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.layout_tv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        if (helper.getLayoutPosition() == playposition) {
            helper.setVisible(R.id.status_tv, true);
        } else {
            helper.setVisible(R.id.status_tv, false);
        }

        // Registers the root view so that a tap reaches the fragment's onItemChildClick.
        helper.addOnClickListener(R.id.tv_item_root);
        // Loads only the first image, with a placeholder shown while it arrives.
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            Glide.with(mContext).load(item.getImgs().get(0))
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.tv_img));
        }

    }

    public void setPlayPosition(int position) {
        playposition = position;
        // Rebinds every row, so the old playing row hides its marker and the new one shows it.
        notifyDataSetChanged();
    }
}
