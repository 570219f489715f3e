/*
 * Binds WenbaDetailBean entries to recycle_wenba_item_main rows, showing a header picture, the
 * poster's avatar and nickname, title, comment count, topic label and an open or closed state.
 * Compared with WenBaGuangchangAdapter it shows a status text instead of content and praise count.
 * rl_id is registered as a child click for the owning screen.
 */
package com.belvaren.yangqu.module.zhengwu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;

import java.util.List;

public class WenBaRecycleAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {
    private List<ActiveListBean> list;
    private String type;

    public WenBaRecycleAdapter(List<WenbaDetailBean> list, String type) {
        super(R.layout.recycle_wenba_item_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenbaDetailBean item) {
        Glide.with(mContext).load(item.getHeadpic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_bg_id));
        // getUserinfo must return an object for every item, since the avatar and nickname are read
        // from it.
        Glide.with(mContext).load(item.getUserinfo().getAvatarPath())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .dontAnimate()
                .into((CircleImageView) helper.getView(R.id.circle_avatar_head));
        // Status "1" shows 进行中... (in progress); any other value, null included, shows 已关闭
        // (closed).
        if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_type_icon, "进行中...");
        } else {
            helper.setText(R.id.tv_type_icon, "已关闭");
        }
        // The topic label shows only when tidname is non-null and has at least one character.
        if (item.getTidname() != null && item.getTidname().length() > 0)
            helper.setVisible(R.id.tv_type, true);
        else
            helper.setVisible(R.id.tv_type, false);

        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.tv_praise_count, item.getCommentnum())
                .setText(R.id.tv_type, item.getTidname())
                .setText(R.id.tv_user_name, item.getUserinfo().getNickname())
                .addOnClickListener(R.id.rl_id);


    }
}
