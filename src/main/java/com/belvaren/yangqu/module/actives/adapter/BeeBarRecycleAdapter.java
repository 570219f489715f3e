/*
 * Binds BeeBarBean items to rows of a list, filling in each row's cover picture, its title or
 * content text and its publish time. It also registers clicks on the row's rl_id area for the
 * screen that owns the adapter.
 */
package com.belvaren.yangqu.module.actives.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.active.BeeBarBean;

import java.util.List;

/**
 * type "0" turns on the cover image. Any other value shows text only, and a null type throws in
 * convert. setType takes a changed setting; rows bound after it follow it.
 */
public class BeeBarRecycleAdapter extends BaseQuickAdapter<BeeBarBean, BaseViewHolder> {

    private String type;
    private List<BeeBarBean> list;

    public BeeBarRecycleAdapter(List<BeeBarBean> list, String type) {
        super(R.layout.recycle_beebar_main, list);
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeeBarBean item) {
        // The picture loads only with type "0" and at least one photo, and only the first photo is
        // used; a row with an empty photo list gets its image cleared.
        if (type.equals("0") && item.getPhotoes() != null && item.getPhotoes().size() > 0) {
            Glide.with(mContext)
                    .load(item.getPhotoes().get(0))
                    .crossFade()
                    .placeholder(R.drawable.default_bg)
                    .into((ImageView) helper.getView(R.id.img_bg_id));
        } else {
            // Clearing the image keeps a reused row from showing a picture from an earlier item.
            helper.setImageDrawable(R.id.img_bg_id, null);
        }

        // Example: a title that is null or of length 0 falls back to the content text, so the row
        // is never left without text from the item.
        if (item.getTitle() != null && item.getTitle().length() > 0) {
            helper.setText(R.id.title, item.getTitle());
        } else {
            helper.setText(R.id.title, item.getContent());
        }

        helper.setText(R.id.tv_time_id, item.getPublicTime())
                .addOnClickListener(R.id.rl_id);
    }
}
