/*
 * Binds each activity entry to one row. The title is always set, and a background image is loaded
 * with Glide only when the adapter was built with type "0". Taps on the row root are reported to
 * whatever item-child listener the owner registers.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.service.ActiveListBean;

import java.util.List;

public class ActivitiesAdapter extends BaseQuickAdapter<ActiveListBean, BaseViewHolder> {
    private List<ActiveListBean> list;
    private String type;

    public ActivitiesAdapter(List<ActiveListBean> list, String type) {
        super(R.layout.recycle_huodong_main, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveListBean item) {
        // type must not be null, because equals is called on it.
        if (type.equals("0")) {
            Glide.with(mContext).load(item.getPic()).crossFade().placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.img_bg_id));

        }
        helper.setText(R.id.title, item.getActivity_name())
                .addOnClickListener(R.id.rl_id);

    }

}
