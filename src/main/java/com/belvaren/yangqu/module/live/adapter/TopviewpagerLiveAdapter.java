/*
 * Backs an image carousel of live items, where setData replaces the list. Each page is an
 * ImageView showing the item's picture, and tapping it opens the live detail screen. getBean and
 * getPosition reduce positions modulo the list size, so they wrap instead of going out of range,
 * and both handle an empty list.
 */
package com.belvaren.yangqu.module.live.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.model.live.LiveItemBean;
import com.belvaren.yangqu.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播适配器
 */
public class TopviewpagerLiveAdapter extends RecyclingPagerAdapter {
    private List<LiveItemBean> list = new ArrayList<>();
    private String tid;
    private Activity context;

    public TopviewpagerLiveAdapter(Activity mcontext) {
        this.context = mcontext;
    }

    public LiveItemBean getBean(int position) {
        // Returns null when the list is empty; with three items, position 7 maps to 7 % 3 = 1.
        return list.size() == 0 ? null : list.get(position % list.size());
    }

    public void setData(List<LiveItemBean> mViewPagelist) {
        // Clearing first leaves only the new items, and addData then notifies the pager once.
        clearData();
        addData(mViewPagelist);
    }

    public int getListSize() {
        return list.size();
    }

    public void addData(List<LiveItemBean> mViewPagelist) {
        list.addAll(mViewPagelist);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Does not notify the pager, so any caller other than setData must trigger the refresh
        // itself.
        list.clear();
    }

    public void setTid(String mtid) {
        this.tid = mtid;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public int getPosition(int position) {
        return list.size() == 0 ? 0 : position % list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A new ImageView is built on each call; convertView is not reused.
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // nplb is final so the click listener below opens the item shown on this page.
        final LiveItemBean nplb = list.get(getPosition(position));
        Glide.with(App.getContext())
                .load(nplb.getPic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2LiveDetailActivity(context, nplb);
            }
        });
        return iv;
    }

}
