package com.belvaren.yangqu.module.vote;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.vote.VoteBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Vote rows in the same row layout as the questionnaire list: cover, title, start and end time.
 * A tap on the row goes to the item-child listener (VoteMainActivity opens the vote).
 */
public class VoteListAdapter extends BaseQuickAdapter<VoteBean, BaseViewHolder> {

    public VoteListAdapter(@Nullable List<VoteBean> data) {
        super(R.layout.layout_huodong_listitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteBean item) {
        // Every bind hides the status badge of the shared row layout, so a recycled row never
        // shows one.
        helper.setVisible(R.id.huodong_item_status, false);
        helper.setText(R.id.huodong_item_name, item.getTitle())
                .setText(R.id.huodong_item_time_start, "开始时间 " + item.getBtime())
                .setText(R.id.huodong_item_time_end, "结束时间 " + item.getEtime());
        // The default background shows until the cover has loaded.
        Glide.with(mContext).load(item.getIndex_img()).placeholder(R.drawable.default_bg).dontAnimate().into((ImageView) helper.getView(R.id.huodong_item_cover));
        // Only the row root is registered as a child view, so a tap reaches onItemChildClick
        // rather than an item click listener.
        helper.addOnClickListener(R.id.huodong_list_item_root);
    }
}
