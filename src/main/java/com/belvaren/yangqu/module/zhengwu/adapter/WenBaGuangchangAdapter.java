/*
 * Binds WenbaDetailBean entries to recycle_wenba_guangchang_main rows: a header picture, the
 * poster's circular avatar and nickname, title, content, praise and comment counts, and a topic
 * label. The rl_id view is registered as a child click, which the owning screen's listener
 * handles.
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

public class WenBaGuangchangAdapter extends BaseQuickAdapter<WenbaDetailBean, BaseViewHolder> {
    private List<ActiveListBean> list;
    private String type;

    public WenBaGuangchangAdapter(List<WenbaDetailBean> list, String type) {
        super(R.layout.recycle_wenba_guangchang_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenbaDetailBean item) {
        Glide.with(mContext).load(item.getHeadpic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_bg_id));
        // getUserinfo must return an object for every item, since both the avatar and the nickname
        // are read from it. dontAnimate is applied for this circular target.
        Glide.with(mContext).load(item.getUserinfo().getAvatarPath())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .dontAnimate()
                .into((CircleImageView) helper.getView(R.id.circle_avatar_head));

        // The topic label shows only when tidname is non-null and has at least one character;
        // otherwise it is hidden.
        if (item.getTidname() != null && item.getTidname().length() > 0) {
            helper.setVisible(R.id.tv_type, true);
        } else {
            helper.setVisible(R.id.tv_type, false);
        }

        // In this layout tv_type_icon carries the praise count and tv_status the comment count.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.tv_type_icon, item.getPraisenum())
                .setText(R.id.tv_status, item.getCommentnum())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_type, item.getTidname())
                .setText(R.id.tv_user_name, item.getUserinfo().getNickname())
                .addOnClickListener(R.id.rl_id);


    }
}
