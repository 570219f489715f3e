/*
 * Binds VideoItemBean items into recycle_daren_main rows, loading the main picture with Glide
 * behind a default_bg placeholder and setting the title. Taps on the rl_id container and on
 * video_info_rl both go to the base adapter's item-child click listener, so the host tells them
 * apart by view id.
 */
package com.belvaren.yangqu.module.subscribe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.video.VideoItemBean;

import java.util.List;

public class SubscribeRecycleAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    private List<VideoItemBean> list;

    public SubscribeRecycleAdapter(List<VideoItemBean> data) {
        super(R.layout.recycle_daren_main, data);
    }

    @Override
    protected void convert(BaseViewHolder h, VideoItemBean item) {


        Glide.with(mContext).load(item.getMainpic()).crossFade()
                .placeholder(R.drawable.default_bg)
                .into((ImageView) h.getView(R.id.img_bg_id));
        h.setText(R.id.title, item.getTitle())
                .addOnClickListener(R.id.rl_id)
                .addOnClickListener(R.id.video_info_rl); //播放按钮监听
    }

}
