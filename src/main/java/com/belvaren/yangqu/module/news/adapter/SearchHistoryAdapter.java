/*
 * Binds search history entries into item_search_history rows, showing each entry's content and
 * routing taps on that text to the host's item child click listener.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.SearchHisBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHisBean, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<SearchHisBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHisBean item) {

        helper.setText(R.id.tv_content_id, item.getContent());

        helper.addOnClickListener(R.id.tv_content_id);
    }
}
