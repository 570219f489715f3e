/*
 * Multi-type adapter with a single registered type, 0, mapped to item_news_scroll, so every item
 * must report type 0 to get that layout. convert sets only the title.
 */
package com.belvaren.yangqu.module.news.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.MediaNewsBean;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.List;

public class HScrollNewsItemAdapter extends BaseMultiItemQuickAdapter<MediaNewsBean, BaseViewHolder> {
    private boolean flag = true;
    private SPUtil spu;
    private String type;

    public HScrollNewsItemAdapter(List<MediaNewsBean> data, boolean mListsShow) {
        super(data);
        addItemType(0, R.layout.item_news_scroll);
        flag = mListsShow;
        spu = SPUtil.getInstance();
        type = spu.getShowImage();

    }

    @Override
    protected void convert(BaseViewHolder helper, MediaNewsBean item) {
        // Concatenating with "" shows a null title as the text "null".
        helper.setText(R.id.item_news_scroll_title, "" + item.getTitle());
    }
}
