/*
 * Renders followable accounts from SubscribeListSecondBean items, showing nickname, subscriber
 * count and round avatar, plus a subscribe or unsubscribe icon chosen from the item's isfocus
 * value. Taps on both icons and on the row container are not handled here. They are reported
 * through the base adapter's item-child click listener, so the host decides what each one does.
 */
package com.belvaren.yangqu.module.subscribe.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;

import java.util.List;

public class SubscribeMoreListAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder>{

    private List<SubscribeListSecondBean> list;

    public SubscribeMoreListAdapter(@Nullable List<SubscribeListSecondBean> data) {
        super(R.layout.item_zhuzhouv_more_list);
        list = data;
    }


    @Override
    protected void convert(BaseViewHolder h, SubscribeListSecondBean item) {
        // The count is the fans value followed by a fixed suffix, so 12 is shown as 12人已订阅.
        h.setText(R.id.tv_title_id, item.getNickname())
                .setText(R.id.tv_subscribe_num_id, item.getFans() + "人已订阅")
                .addOnClickListener(R.id.img_subscribe_id)
                .addOnClickListener(R.id.ll_root_id)
                .addOnClickListener(R.id.img_remove_subscribe_id);

        Glide.with(mContext).load(item.getAvatarPath()).
                placeholder(R.drawable.default_bg).
                crossFade().dontAnimate()
                .into((CircleImageView) h.getView(R.id.img_icon_id));

        // Exactly one icon is visible: isfocus "1" shows the remove icon, and any other value,
        // null included, shows the subscribe icon.
        if("1".equals(item.getIsfocus())){
            h.setVisible(R.id.img_remove_subscribe_id, true);
            h.setVisible(R.id.img_subscribe_id, false);
        }else{
            h.setVisible(R.id.img_subscribe_id, true);
            h.setVisible(R.id.img_remove_subscribe_id, false);
        }


    }

}
