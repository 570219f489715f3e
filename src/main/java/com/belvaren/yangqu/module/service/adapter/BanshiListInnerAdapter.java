/*
 * Binds one ServerItemBean cell in one of two forms, chosen once at construction. When isnews is
 * true the cell shows only the title; otherwise it shows a Glide-loaded logo, with a placeholder
 * while loading, and the name. The caller's layout must contain the views the chosen form uses and
 * the root that the click is registered on.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.service.ServerItemBean;

import java.util.List;

public class BanshiListInnerAdapter extends BaseQuickAdapter<ServerItemBean, BaseViewHolder> {
    private boolean isnews = false;

    public BanshiListInnerAdapter(int layoutResId, @Nullable List<ServerItemBean> data, boolean isnews) {
        super(layoutResId, data);
        this.isnews = isnews;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerItemBean item) {
        if (isnews) {
            helper.setText(R.id.zhengce_title, item.getName());
        } else {
            Glide.with(mContext).load(item.getLogo())
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.gvitem_iv));
            helper.setText(R.id.gvitem_tv, item.getName());
        }
        helper.addOnClickListener(R.id.zhsz_item_root);
    }
}
