/*
 * Binds questionnaire list rows: the title, start and end times with text labels, a Glide-loaded
 * cover with the default_bg placeholder, and a status badge that depends on the answer status.
 * Clicks on the row root are reported as item child clicks.
 */
package com.belvaren.yangqu.module.wenjuan;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.wenjuan.WenjuanListBean;
import com.belvaren.yangqu.utils.LogUtils;

import java.util.List;

public class WenJuanListAdapter extends BaseQuickAdapter<WenjuanListBean, BaseViewHolder> {

    public WenJuanListAdapter(@Nullable List<WenjuanListBean> data) {
        super(R.layout.layout_huodong_listitem,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WenjuanListBean item) {
        // The badge is hidden first because recycled holders may still show the badge of an
        // earlier item.
        helper.setVisible(R.id.huodong_item_status,false);
        helper.setText(R.id.huodong_item_name, item.getTitle())
                .setText(R.id.huodong_item_time_start,"开始时间 "+item.getBtime())
                .setText(R.id.huodong_item_time_end,"结束时间 "+item.getEtime());
        LogUtils.e(item.getIndex_img());
        Glide.with(mContext).load(item.getIndex_img()).placeholder(R.drawable.default_bg).dontAnimate().into((ImageView) helper.getView(R.id.huodong_item_cover));
        helper.addOnClickListener(R.id.huodong_list_item_root);
        // Only "未答题" shows the orange badge with that text; "已答题" and any other value leave it
        // hidden.
        switch (item.getAns_status()){
            case "未答题" :
                helper.setVisible(R.id.huodong_item_status,true);
                helper.setText(R.id.huodong_item_status,"未答题");
                helper.setBackgroundRes(R.id.huodong_item_status,R.drawable.bg_6_corner_fdb51b);
                helper.setTextColor(R.id.huodong_item_status, Color.parseColor("#FDB51B"));
                break;
            case "已答题" :
                helper.setVisible(R.id.huodong_item_status,false);
                break;
        }
    }
}
