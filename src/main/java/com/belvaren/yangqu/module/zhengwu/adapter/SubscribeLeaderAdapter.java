/*
 * Renders SubscribeListSecondBean entries as rows with nickname, description and avatar. Each row
 * shows either a subscribe or an unsubscribe button, depending on whether the entry is already
 * followed. Clicks on the row and on both buttons are registered as child clicks, which the owning
 * screen's listener handles.
 */
package com.belvaren.yangqu.module.zhengwu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;

import java.util.List;

/**
 * The list passed in is stored in the field and handed to the base adapter as its data.
 */
public class SubscribeLeaderAdapter extends BaseQuickAdapter<SubscribeListSecondBean, BaseViewHolder> {
    private List<SubscribeListSecondBean> list;

    public SubscribeLeaderAdapter(@Nullable List<SubscribeListSecondBean> data) {
        super(R.layout.item_subscribemore_list, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeListSecondBean item) {
        // All three ids are registered on every bind, even though only one of the two buttons is
        // visible at a time.
        helper.setText(R.id.tv_title_id, item.getNickname())
                .setText(R.id.tv_subscribe_num_id, item.getDesc())
                .addOnClickListener(R.id.img_subscribe_id)
                .addOnClickListener(R.id.ll_root_id)
                .addOnClickListener(R.id.img_remove_subscribe_id);
        Glide.with(mContext).load(item.getAvatarPath())
                .placeholder(R.drawable.default_bg)
                .crossFade()
                .into((ImageView) helper.getView(R.id.img_icon_id));
        // Only the exact string "1" counts as followed; null or any other value shows the
        // subscribe button.
        if ("1".equals(item.getIsfocus())) {
            helper.setVisible(R.id.img_remove_subscribe_id, true);
            helper.setVisible(R.id.img_subscribe_id, false);
        } else {
            helper.setVisible(R.id.img_subscribe_id, true);
            helper.setVisible(R.id.img_remove_subscribe_id, false);
        }
    }
}
