/*
 * Binds reply messages: an avatar, the signed-in user's nickname from SPUtil, the reply text and
 * its time. Tapping the row opens PersonPageActivity for the item's uid. When a message's action
 * is "3", a nested ReplyAdapter shows the replied-to comment in place of the original article
 * title; otherwise that list is hidden and the title is shown. The adapter and list fields are
 * overwritten on each such bind and read by setListData.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.MessageBean;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    Context context;
    SPUtil spu;
    /**
     * The ReplyAdapter made by the latest action-"3" bind.
     */
    ReplyAdapter adapter;
    /**
     * The list most recently given to a nested reply list; a new one is made on every bind.
     */
    List<MessageBean> list;

    public MessageAdapter(List<MessageBean> data, Context context) {
        super(data);
        this.context = context;
        spu = SPUtil.getInstance();
        list = new ArrayList<>();
        addItemType(MessageBean.TEXT_TYPE, R.layout.item_message);
    }

    @Override

    protected void convert(BaseViewHolder helper, final MessageBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The avatar slot is loaded twice: first with the current user's avatar, then with
                // the item's own avatar_path.
                Glide.with(mContext).load(spu.getUser().getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_message));
                helper.setText(R.id.tv_name_message, TextUtils.getLengthText(spu.getUser().getNickname(), 8));
                helper.setText(R.id.tv_content_message, item.getReply());
                helper.setText(R.id.time_message, item.getCreate_time());
                // Clicks on the reply button and the title go to the library's item-child click
                // callback rather than being handled here.
                helper.addOnClickListener(R.id.reply_message);
                helper.addOnClickListener(R.id.tv_title);
                Glide.with(mContext).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_message));
                helper.getView(R.id.ll_item_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Mediatype "0" and "1" both target PersonPageActivity, with the item's
                        // uid passed as extra "uid".
                        if ("0".equals(item.getMediatype())) {
                            intent.setClass(mContext, PersonPageActivity.class);


                        } else if ("1".equals(item.getMediatype())) {
                            intent.setClass(mContext, PersonPageActivity.class);

                        }
                        intent.putExtra("uid", item.getUid());
                        mContext.startActivity(intent);
                    }
                });
                // Both branches set the visibility of the nested list and of the title, so a
                // recycled holder never keeps the other branch's state.
                if (item.getAction().equals("3")) {
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                    helper.setNestView(R.id.item_message);
                    RecyclerView recyclerView = helper.getView(R.id.recycler_item_message);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                    // The adapter is created, then given a new list holding just this item.
                    adapter = new ReplyAdapter(list);
                    list = new ArrayList<>();
                    list.add(item);
                    setListData(list);
                    recyclerView.setAdapter(adapter);
                } else {
                    helper.getView(R.id.recycler_item_message).setVisibility(View.GONE);
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_title, "原文：" + item.getReplyto().getTitle());
                }

                break;

        }
    }

    /**
     * Pushes a list into the latest ReplyAdapter; that adapter must already exist, which convert
     * ensures by creating it just before calling this.
     */
    public void setListData(List<MessageBean> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
}
