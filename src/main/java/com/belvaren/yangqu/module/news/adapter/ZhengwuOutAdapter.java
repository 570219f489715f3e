/*
 * Binds each child entry to a grid cell with its name and logo, and passes cell taps to the
 * adapter's child-click listener.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ChildsBean;

import java.util.List;

public class ZhengwuOutAdapter extends BaseQuickAdapter<ChildsBean, BaseViewHolder> {

    public ZhengwuOutAdapter(List<ChildsBean> data) {
        super(R.layout.layout_zhengwu_outlist_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChildsBean item) {
        // Divider lines show only where the layout position leaves remainder 1 when divided by
        // three, the middle cell of each row of three. Positions 1, 4 and 7 show them, while 0, 2,
        // 3 and 5 hide them. Both branches run because cells are recycled.
        if (helper.getLayoutPosition() % 3 == 1){
            helper.setVisible(R.id.left_line, true);
            helper.setVisible(R.id.right_line, true);
        }else {
            helper.setVisible(R.id.left_line, false);
            helper.setVisible(R.id.right_line, false);
        }
        helper.setText(R.id.zhengwu_out_item_name, item.getCnname());

        Glide.with(mContext).load(item.getLogo()).dontAnimate().placeholder(R.drawable.default_bg).
                into((ImageView)helper.getView(R.id.zhengwu_out_item_pic));

        helper.addOnClickListener(R.id.item_root);
    }

}
