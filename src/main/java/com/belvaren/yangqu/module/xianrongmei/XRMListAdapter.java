/*
 * Adapts NewsChannelBean items to rows of the list layout for the quick adapter library. For each
 * row, convert sets the name text, loads the logo and activity image with their own placeholders,
 * and registers the row root for child clicks, which the fragment's onItemChildClick handles.
 */
package com.belvaren.yangqu.module.xianrongmei;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;

import java.util.List;

public class XRMListAdapter extends BaseQuickAdapter<NewsChannelBean, BaseViewHolder> {

    /**
     * Null data is accepted; the fragment passes null and supplies data later.
     */
    public XRMListAdapter(@Nullable List<NewsChannelBean> data) {
        super(R.layout.layout_xrm_listitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsChannelBean item) {
        helper.setText(R.id.xrm_name, item.getCnname());
        Glide.with(mContext).load(item.getLogo()).dontAnimate().placeholder(R.drawable.home_mynew).into((ImageView) helper.getView(R.id.xrm_pic));
        Glide.with(mContext).load(item.getActivity_logo()).dontAnimate().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.xrm_bg));
        helper.addOnClickListener(R.id.xrm_item_root);
    }
}
