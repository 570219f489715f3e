/*
 * Binds bar entries to cells by loading the first photo into a rounded image and showing the
 * title. Taps on the cell root go to the owning list's child-click listener.
 */
package com.belvaren.yangqu.module.news.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.RoundImageView;
import com.belvaren.yangqu.model.active.BeeBarBean;

import java.util.List;

public class JuBaItemRecycleAdapter extends BaseQuickAdapter<BeeBarBean, BaseViewHolder> {
    public JuBaItemRecycleAdapter(List<BeeBarBean> list) {
        super(R.layout.item_juba, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeeBarBean item) {
        // The image load runs only when the photo list is non-null and has at least one entry;
        // otherwise the cell's image view is not touched.
        if(item.getPhotoes()!=null&&item.getPhotoes().size()>0){
        Glide.with(mContext).load(item.getPhotoes().get(0)).crossFade().placeholder(R.drawable.default_bg).into((RoundImageView)helper.getView(R.id.img_bg_id));
        }
        helper.addOnClickListener(R.id.rl_root_id).setText(R.id.tv_title_id,item.getTitle());
    }
}
