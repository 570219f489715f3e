/*
 * Shows each string as a button in a news_cancel_grid_item cell and registers that button as a
 * child click, so the host's child-click listener gets the tapped position.
 */
package com.belvaren.yangqu.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;

import java.util.List;

public class ChangeCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChangeCityAdapter(List<String> list) {
        super(R.layout.news_cancel_grid_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn_pop_item_id,item).
                addOnClickListener(R.id.btn_pop_item_id);
    }
}
