/*
 * Binds each subscribed account from a MySubListBean list into an item_subscribe_me_list row, with
 * the avatar loaded through Glide behind a default_bg placeholder, the nickname as title and the
 * description as content. Taps on the rl_root container are not handled here; they go to the base
 * adapter's item-child click listener.
 */
package com.belvaren.yangqu.module.subscribe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.subscribe.MySubListBean;

import java.util.List;

public class SubscribeMeAdapter extends BaseQuickAdapter<MySubListBean, BaseViewHolder> {

    private List<MySubListBean> list;

    public SubscribeMeAdapter(List<MySubListBean> data) {
        super(R.layout.item_subscribe_me_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySubListBean item) {
        Glide.with(mContext)
                .load(item.getAvatarPath())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.image_icon));
        helper.setText(R.id.tv_title, item.getNickname());
        helper.setText(R.id.tv_content, item.getDesc())
                .addOnClickListener(R.id.rl_root);
    }
}
