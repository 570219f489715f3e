/*
 * Shows the user's own comments: avatar, nickname, content and date for each ComBean, all in the
 * item_comm_my layout.
 */
package com.belvaren.yangqu.module.personal.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.usercenter.ComBean;
import com.belvaren.yangqu.utils.TextUtils;

import java.util.List;

public class MyCommAdapter extends BaseMultiItemQuickAdapter<ComBean, BaseViewHolder> {
    private List<CommBean.ChildrenEntity> list;

    public MyCommAdapter(List<ComBean> data) {
        super(data);
        addItemType(0, R.layout.item_comm_my);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // There is no view-type switch, so every item binds the same way; dontAnimate has Glide
        // put the avatar into the CircleImageView without its default fade.
        Glide.with(mContext).load(item.getAvatarPath()).dontAnimate().into((CircleImageView) helper.getView(R.id.iv_com_my));
        // The nickname goes through TextUtils.getLengthText with 8 before display.
        helper.setText(R.id.name_com_my, TextUtils.getLengthText(item.getNickname(),8));
        helper.setText(R.id.content_comm_my, item.getContent());
        helper.setText(R.id.mycom_time, item.getDateline());
    }
}
