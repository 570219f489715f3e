/*
 * Fills each row of the activities list with the item's title. Only when the type is "0" does it
 * also load the item's picture through Glide, with a placeholder. Taps on the row container are
 * reported through the base adapter's child-click hook.
 */
package com.belvaren.yangqu.module.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.live.LiveItemBean;

import java.util.List;

/**
 * 直播活动适配器
 */
public class LiveRecycleAdapter extends BaseQuickAdapter<LiveItemBean, BaseViewHolder> {
    private List<LiveItemBean> list;
    private String type;

    public LiveRecycleAdapter(List<LiveItemBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItemBean item) {

        // type must not be null, because equals is called on it for every row.
        if (type.equals("0")) {
            Glide.with(mContext)
                    .load(item.getPic())
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.img_bg_id));

        }
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id);

    }

}
