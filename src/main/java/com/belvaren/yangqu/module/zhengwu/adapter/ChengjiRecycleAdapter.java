/*
 * Binds each ChengjiItemBean to an item_chengji row, putting its title and content into the two
 * text views. The list passed to the constructor becomes the base adapter's data.
 */
package com.belvaren.yangqu.module.zhengwu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.zhengwu.ChengjiItemBean;

import java.util.List;

public class ChengjiRecycleAdapter extends BaseQuickAdapter<ChengjiItemBean, BaseViewHolder> {
    List<ChengjiItemBean> list;

    public ChengjiRecycleAdapter(@Nullable List<ChengjiItemBean> data) {
        super(R.layout.item_chengji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiItemBean item) {
        helper.setText(R.id.tv_title_id, item.getTitle())
                .setText(R.id.tv_content_id, item.getContent());
    }
}
