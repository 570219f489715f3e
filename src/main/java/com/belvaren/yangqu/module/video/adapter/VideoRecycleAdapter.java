/*
 * Binds each video item to a recycle_daren_main row, showing the cover through Glide and the
 * title. It registers two child views whose clicks reach VideoFragment.onItemChildClick.
 */
package com.belvaren.yangqu.module.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.video.VideoItemBean;

import java.util.List;

public class VideoRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {
    private List<VideoItemBean> list;

    public VideoRecycleAdapter(List<VideoItemBean> data) {
        super(R.layout.recycle_daren_main, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoItemBean item) {
        // Shows default_bg until the cover from getMainpic loads, then fades the cover in.
        Glide.with(mContext)
                .load(item.getMainpic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) helper.getView(R.id.img_bg_id));
        helper.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id)
                .addOnClickListener(R.id.video_info_rl)
        ;
    }
}
