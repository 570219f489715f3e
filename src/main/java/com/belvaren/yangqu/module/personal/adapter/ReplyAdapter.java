/*
 * Draws one row per MessageBean using the comment it replies to: that comment's nickname, creation
 * time and text. MessageAdapter feeds it a one-item list.
 */
package com.belvaren.yangqu.module.personal.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.MessageBean;
import com.belvaren.yangqu.utils.TextUtils;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    public ReplyAdapter(List<MessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_message_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Every field comes from getReplyto(), so each item must carry that nested object.
                helper.setText(R.id.tv_reply_name, TextUtils.getLengthText(item.getReplyto().getNickname(), 8));
                helper.setText(R.id.tv_reply_time, item.getReplyto().getCreate_time());
                helper.setText(R.id.tv_reply_content, item.getReplyto().getComment());
                break;
        }
    }
}
