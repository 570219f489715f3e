package com.belvaren.yangqu.module.hudong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.hudong.HudongBean;

import java.util.List;

/**
 * Grid of the interaction entries of NewspagerFragmentNew: each entry's icon and title, in the
 * icon-and-title row of item_subscribe_me_list (its second line unused); a tap on the entry
 * (rl_root) is reported to the fragment's child-click listener.
 */
public class HudongAdapter extends BaseQuickAdapter<HudongBean, BaseViewHolder> {

    public HudongAdapter(@Nullable List<HudongBean> data) {
        super(R.layout.item_subscribe_me_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HudongBean item) {
        // getIcon() must be a drawable resource id, because it is set as a resource, not loaded as
        // a URL.
        helper.setImageResource(R.id.image_icon, item.getIcon());
        helper.setText(R.id.tv_title, item.getTitle());
        // Hidden on every bind, so recycled rows never show the second line.
        helper.setVisible(R.id.tv_content, false);
        // Registering rl_root sends the tap to the child-click listener, not the item-click
        // listener.
        helper.addOnClickListener(R.id.rl_root);
    }
}
