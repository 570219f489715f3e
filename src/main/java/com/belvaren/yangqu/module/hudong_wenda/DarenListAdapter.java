/*
 * Binds each person's avatar, name and, when hasdesc is set, description into a list cell. It also
 * registers the cell root as a child-click view, so taps on it reach the adapter's item child
 * click listener.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.hudong.DarenBean;

import java.util.List;

public class DarenListAdapter extends BaseQuickAdapter<DarenBean, BaseViewHolder> {
    private boolean hasdesc;
    public DarenListAdapter(int layout, @Nullable List<DarenBean> data,boolean hasdesc) {
        super(layout, data);
        this.hasdesc=hasdesc;
    }

    @Override
    protected void convert(BaseViewHolder helper, DarenBean item) {
        if (hasdesc) {
            // A null or empty description shows a fixed fallback text instead of a blank field.
            if (TextUtils.isEmpty(item.getDesc())) {
                helper.setText(R.id.daren_desc, "这个人很懒，什么都没有留下");
            } else {
                helper.setText(R.id.daren_desc, item.getDesc());
            }
        }

        // dontAnimate skips the fade-in, and the placeholder image shows until the avatar has
        // loaded.
        Glide.with(mContext)
                .load(item.getAvatar_path())
                .dontAnimate()
                .placeholder(R.drawable.home_mynew)
                .into((ImageView) helper.getView(R.id.daren_pic));
        helper.setText(R.id.daren_name,item.getNickname());
        helper.addOnClickListener(R.id.daren_item_root);
    }
}
