/*
 * Binds each HighRiseBean to item_highrise: an avatar loaded by Glide, the position text and the
 * name, with the whole item registered as a child click.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.HighRiseBean;

import java.util.List;

public class HighRiseAdapter extends BaseQuickAdapter<HighRiseBean,BaseViewHolder> {


    public HighRiseAdapter(@Nullable List<HighRiseBean> data) {
        super(R.layout.item_highrise, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HighRiseBean item) {
        // Glide loads asynchronously into the view and replaces any image a recycled view held.
        Glide.with(mContext).load(item.getAvatarPath()).into((ImageView) helper.getView(R.id.iv_highrise_item));
        // Registering ll_item_id lets the host's child-click listener receive taps together with
        // the item position.
        helper.setText(R.id.tv_content_highrise,item.getPosition()).addOnClickListener(R.id.ll_item_id)
                .setText(R.id.tv_name_highrise,item.getCname());
    }
}
