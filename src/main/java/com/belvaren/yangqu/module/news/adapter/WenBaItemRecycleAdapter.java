/*
 * Binds each detail item to a row with its head picture in a rounded image (placeholder while
 * loading, cross-fade on arrival) and its title.
 */
package com.belvaren.yangqu.module.news.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.RoundImageView;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;

import java.util.List;

/**
 *
 * description ：条目的适配器
 */

public class WenBaItemRecycleAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {


    public WenBaItemRecycleAdapter(List<WenbaDetailBean> data) {
        super(R.layout.item_wenba, data);
    }



    @Override
    protected void convert(final BaseViewHolder helper, final WenbaDetailBean item) {


        Glide.with(mContext).load(item.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView)helper.getView(R.id.img_bg_id));

        // Registering rl_root_id passes taps on the whole row to the adapter's child-click
        // listener, so the screen using this adapter handles them.
        helper.addOnClickListener(R.id.rl_root_id).setText(R.id.tv_title_id,item.getTitle());

    }
}
