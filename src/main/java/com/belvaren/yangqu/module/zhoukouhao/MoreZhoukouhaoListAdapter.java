/*
 * Binds each DingYueHaoBean to a layout_dyh_item row for MoreDYHActivity: the nickname, the avatar
 * and a follow button styled by isfocus. Clicks are not handled here. The row and the button are
 * registered so that BaseQuickAdapter reports taps on them to the activity's onItemChildClick.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueHaoBean;

import java.util.List;

public class MoreZhoukouhaoListAdapter extends BaseQuickAdapter<DingYueHaoBean, BaseViewHolder> {
    public MoreZhoukouhaoListAdapter(@Nullable List<DingYueHaoBean> data) {
        super(R.layout.layout_dyh_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DingYueHaoBean item) {
        helper.setText(R.id.dyh_name, item.getNickname());

        Glide.with(mContext)
                .load(item.getHeadimg())
                .dontAnimate()
                .placeholder(R.drawable.home_mynew)
                .into((ImageView) helper.getView(R.id.dyh_pic));

        // Both branches set text, background and colour, so a recycled row never keeps the
        // previous row's state; only "1" counts as followed.
        if ("1".equals(item.getIsfocus())) {
            helper.setText(R.id.dybu, "已关注");
            helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_aaaaaa_slide);
            helper.setTextColor(R.id.dybu, Color.parseColor("#AAAAAA"));
        } else {
            helper.setText(R.id.dybu, "+关注");
            helper.setBackgroundRes(R.id.dybu, R.drawable.bg_25_corner_c89416_slide);
            helper.setTextColor(R.id.dybu, Color.parseColor("#C89416"));
        }

        // Without these two registrations, the activity's onItemChildClick would never fire for
        // the row or the button.
        helper.addOnClickListener(R.id.dyh_root);
        helper.addOnClickListener(R.id.dybu);
    }
}
