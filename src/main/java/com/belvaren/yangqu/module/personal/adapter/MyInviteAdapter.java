/*
 * Lists invited users, one row each with avatar, nickname and the time the invite code was used.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.MyInviteBean;

import java.util.List;

public class MyInviteAdapter extends BaseMultiItemQuickAdapter<MyInviteBean, BaseViewHolder> {

    private Context context;

    public MyInviteAdapter(List<MyInviteBean> list, Context context) {
        super(list);
        this.context = context;
        // Registered under type 1 rather than 0, so items must report type 1 to be drawn with
        // item_invite_list.
        addItemType(1, R.layout.item_invite_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInviteBean item) {
        // Glide is tied to the context passed to the constructor, not the adapter's own mContext.
        Glide.with(context).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name,item.getNickname());
        helper.setText(R.id.invite_time,item.getInvitcode_time());
    }
}
