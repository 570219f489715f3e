/*
 * Supplies cards for a horizontal strip of media news, one per list item, through the
 * ListView-style adapter contract. Each card shows an image, a title, a praise count and an update
 * time. Rows are reused: the first inflation looks up the child views once and stores them in a
 * holder tagged on the row, and later calls read that holder back instead of searching the view
 * tree again.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.MediaNewsBean;

import java.util.List;

/**
 * 头条 适配器
 */
public class HorizontalListViewAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<MediaNewsBean> list;

    public HorizontalListViewAdapter(Context context, List<MediaNewsBean> list) {
        this.mContext = context;
        this.list = list;
        // The inflater is fetched once here so that every getView call can reuse it.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, so the item root's layout params are not
            // applied at inflation.
            convertView = mInflater.inflate(R.layout.item_news_scroll, null);
            holder.cardview = (CardView) convertView.findViewById(R.id.item_news_scroll_card);
            holder.mImage = (ImageView) convertView.findViewById(R.id.scrollitempic);
            holder.mTitle = (TextView) convertView.findViewById(R.id.item_news_scroll_title);
            holder.priasecount = (TextView) convertView.findViewById(R.id.scroll_item_praise_num);

            holder.fabutime = (TextView) convertView.findViewById(R.id.scroll_item_fabu_time);
            holder.root = (LinearLayout) convertView.findViewById(R.id.scroll_news_rootll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first card gets a left padding of 30 instead of 10, which gives the strip a wider
        // inset before its first item. Both branches set padding because a recycled row may carry
        // the other value.
        if (position == 0) {
            holder.root.setPadding(30, 20, 0, 30);
        } else {
            holder.root.setPadding(10, 20, 0, 30);
        }
        // Only the first entry of the item's image list is loaded.
        Glide.with(mContext).load(list.get(position).getImgs().get(0)).crossFade().into(holder.mImage);
        holder.mTitle.setText(list.get(position).getTitle());
        holder.priasecount.setText(list.get(position).getPraisecount());
        holder.fabutime.setText(list.get(position).getUpdateTime());
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private TextView priasecount;
        private TextView fabutime;
        private LinearLayout root;
        private CardView cardview;
    }
}
