/*
 * Binds each search-history record to a list row, showing its content text and registering the row
 * container so that taps reach the owning list's child-click listener.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.SearchHisBean;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {
    public HistoryAdapter(@Nullable List<SearchHisBean> data) {
        super(R.layout.item_search_his, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {
        helper.setText(R.id.tv_hisitem_id, item.getContent()).addOnClickListener(R.id.ll_hisItem_id);
    }
}
