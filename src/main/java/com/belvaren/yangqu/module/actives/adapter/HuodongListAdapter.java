/*
 * Binds ActiveBeanNew items to list rows: a cover image, a status label, the title, the start and
 * end times, and a click target on the row root. The status text is shown as it is and also picks
 * the label's background and text color. Row clicks go to the owning screen's item-child click
 * listener through huodong_list_item_root.
 */
package com.belvaren.yangqu.module.actives.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.active.ActiveBeanNew;

import java.util.List;

public class HuodongListAdapter extends BaseQuickAdapter<ActiveBeanNew, BaseViewHolder> {

    public HuodongListAdapter(@Nullable List<ActiveBeanNew> data) {
        super(R.layout.layout_huodong_listitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveBeanNew item) {
        // dontAnimate shows the cover without a fade, with default_bg shown until the image
        // arrives.
        Glide.with(mContext)
                .load(item.getHeader_img())
                .placeholder(R.drawable.default_bg)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.huodong_item_cover));

        helper.setText(R.id.huodong_item_status, item.getStatus());
        String status = item.getStatus();
        // Each of the three known status strings gets its own background and text color; any other
        // status leaves the label's background and color unchanged.
        switch (status) {
            case "未开始":
                helper.setBackgroundRes(R.id.huodong_item_status, R.drawable.bg_6_corner_fdb51b);
                helper.setTextColor(R.id.huodong_item_status, Color.parseColor("#FDB51B"));
                break;
            case "进行中":
                helper.setBackgroundRes(R.id.huodong_item_status, R.drawable.bg_6_corner_fa9b07_ffd130);
                helper.setTextColor(R.id.huodong_item_status, Color.WHITE);
                break;
            case "已结束":
                helper.setBackgroundRes(R.id.huodong_item_status, R.drawable.bg_6_corner_cccccc);
                helper.setTextColor(R.id.huodong_item_status, Color.WHITE);
                break;
        }

        // Both times get a fixed label in front of the formatted value, for example the start
        // label followed by the text from getDo_btime_format.
        helper.setText(R.id.huodong_item_name, item.getTitle())
                .setText(R.id.huodong_item_time_start, "开始时间 " + item.getDo_btime_format())
                .setText(R.id.huodong_item_time_end, "结束时间 " + item.getDo_etime_format())
                .addOnClickListener(R.id.huodong_list_item_root);

    }
}
