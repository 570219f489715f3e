/*
 * Shows system notices in the same item_message layout used for replies, with a fixed sender name
 * in place of a user.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.NotifyBean;

import java.util.List;

public class NotifyAdapter extends BaseMultiItemQuickAdapter<NotifyBean, BaseViewHolder> {
    public NotifyAdapter(List<NotifyBean> data) {
        super(data);
        addItemType(0, R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The reply button and avatar are hidden on every bind, since notices have
                // neither; content and create time fill the text and time slots.
                helper.getView(R.id.reply_message).setVisibility(View.GONE);
                helper.getView(R.id.iv_user_message).setVisibility(View.GONE);
                helper.setText(R.id.tv_content_message, item.getContent());
                helper.setText(R.id.time_message, item.getCreate_time());
                helper.setText(R.id.tv_name_message, "系统通知");
                break;
        }
    }
}
