/*
 * Binds one service entry in one of three layouts chosen by item type: type 1 shows only an icon,
 * type 2 adds the title, and type 3 adds the title and content text. Each type registers its item
 * view for child clicks, which ServiceAdapter handles.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.service.ServiceSecBean;

import java.util.List;

public class ServiceRVAdapter extends BaseMultiItemQuickAdapter<ServiceSecBean, BaseViewHolder>{

    public ServiceRVAdapter(List<ServiceSecBean> data) {
        super(data);
        addItemType(1, R.layout.item_recycler_service_1);
        addItemType(2, R.layout.item_recycler_service_2);
        addItemType(3, R.layout.item_recycler_thing_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSecBean item) {

        switch (helper.getItemViewType()) {
            case 1:
                // imageurl must hold a number in string form. Parsed as an Integer, it makes Glide
                // load it as a resource id rather than a URL. A non-numeric value throws
                // NumberFormatException.
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl())).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
            case 2:

                helper.setText(R.id.tv_tile_item_life,item.getTitle());
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl())).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
            case 3:
                helper.setText(R.id.tv_tile_item_life,item.getTitle());
                helper.setText(R.id.tv_content,item.getContent());
                Glide.with(mContext).load(Integer.valueOf(item.getImageurl())).into((ImageView) helper.getView(R.id.iv_icon));
                helper.addOnClickListener(R.id.item);
                break;
        }
    }
}
