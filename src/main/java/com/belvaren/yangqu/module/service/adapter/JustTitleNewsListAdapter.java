/*
 * Shows each news entry as its title alone and reports taps on the row root as item-child clicks
 * for the owning code to handle.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;

import java.util.List;

public class JustTitleNewsListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public JustTitleNewsListAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.layout_zhengce_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
       helper.setText(R.id.zhengce_title,item.getTitle());
        // The listener in BanshiListAdapter acts only when the tapped view has this id.
        helper.addOnClickListener(R.id.zhengce_item_root);
    }
}
