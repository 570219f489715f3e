/*
 * Binds ActiveListBean items to rows that show a head picture, a title and a start time, and
 * registers clicks on each row's rl_id area for the owning screen's item-child click listener.
 * type, set in the constructor or by setType, decides whether pictures load.
 */
package com.belvaren.yangqu.module.actives.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.active.ActiveListBean;

import java.util.List;

public class HuodongRecycleAdapter extends BaseQuickAdapter<ActiveListBean, BaseViewHolder> {

    private String type;
    private List<ActiveListBean> list;

    public HuodongRecycleAdapter(List<ActiveListBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean item) {
        // For other types the image view is cleared, so a recycled row shows no earlier picture.
        if (type.equals("0")) {
            // Only the exact string "0" loads the picture, and type must not be null because
            // equals is called on it.
            Glide.with(mContext)
                    .load(item.getHeadpic())
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.img_bg_id));
        } else {
            helper.setImageDrawable(R.id.img_bg_id, null);
        }

        // The text is set on every bind, so a reused row always shows the current item's title and
        // start time.
        helper
                .setText(R.id.title, item.getTitle())
                .setText(R.id.tv_time_id, item.getStarttime())
                .addOnClickListener(R.id.rl_id);
    }
}
