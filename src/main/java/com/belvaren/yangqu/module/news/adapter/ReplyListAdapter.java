/*
 * Shows each reply as one HTML-styled line in layout_comment_reply_item, with names in #1491A4,
 * and passes taps on reply_root to the host.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.CommBean;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<CommBean, BaseViewHolder> {

    public ReplyListAdapter(@Nullable List<CommBean> data) {
        super(R.layout.layout_comment_reply_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        StringBuffer content = new StringBuffer();
        // The "A回复B：content" form is used only when replay_user is non-empty, fid is non-null and
        // fid differs from top_id; with fid equal to top_id the line is just "A:content".
        if (!TextUtils.isEmpty(item.getReplay_user()) && ((item.getFid() != null && !item.getFid().equals(item.getTop_id()))))
            helper.setText(R.id.name, Html.fromHtml(
                    "<font color=\"#1491A4\">" + item.getNickname() + "</font>回复<font color=\"#1491A4\">" + item.getReplay_user() + "：</font>" + item.getContent()
            ));
        else
            helper.setText(R.id.name, Html.fromHtml(
                    "<font color=\"#1491A4\">" + item.getNickname() + ":</font>" + item.getContent()
            ));

        helper.addOnClickListener(R.id.reply_root);
    }

}
