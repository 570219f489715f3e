/*
 * Lists category names from SubscribeListBean items with one row selected at a time. The row at
 * selectedPosition shows its line view and marks its label selected, and every other row hides the
 * line. Callers move the highlight with setPosition, which rebinds all rows so both the old and
 * the new selection update. Taps on rl_root_id go to the base adapter's child-click listener.
 */
package com.belvaren.yangqu.module.subscribe.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.subscribe.SubscribeListBean;

import java.util.List;

public class SubscribeMoreAdapter extends BaseQuickAdapter<SubscribeListBean, BaseViewHolder> {

    private List<SubscribeListBean> list;

    public SubscribeMoreAdapter(@Nullable List<SubscribeListBean> data) {
        super(R.layout.item_subscribemore_classify);
        list = data;
        selectedPosition=0;
    }

    /**
     * Index of the highlighted row; it starts at 0, so the first category is marked before any
     * tap.
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder h, SubscribeListBean item) {

        if (h.getLayoutPosition() == selectedPosition) {
            h.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.line).setVisibility(View.GONE);
        }
        h.getView(R.id.tv_classify_item).setSelected(selectedPosition == h.getAdapterPosition());
        h.setText(R.id.tv_classify_item, item.getName())
                .addOnClickListener(R.id.rl_root_id);
    }

    public void setPosition(int position) {

        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
