/*
 * Horizontal-list adapter that shows each MediaNewsBean as a card with its first image, title,
 * praise count and update time. Row views are recycled through a ViewHolder stored as the view's
 * tag, and every field is rebound on each call.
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

public class HListViewAdapterForSubscribe extends BaseAdapter {
    private List<MediaNewsBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    public HListViewAdapterForSubscribe(Context context, List<MediaNewsBean> list) {
        this.mContext = context;
        this.list = list;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder = null;
        // A new row is inflated and its child views looked up once. Recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's layout params are not applied.
            convertView = mInflater.inflate(R.layout.item_news_subscribe_scroll, null);
            holder.cardview = (CardView) convertView
                    .findViewById(R.id.item_news_scroll_card);
            holder.mImage = (ImageView) convertView
                    .findViewById(R.id.scrollitempic);
            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.item_news_scroll_title);
            holder.priasecount = (TextView) convertView
                    .findViewById(R.id.scroll_item_praise_num);
            holder.fabutime = (TextView) convertView.findViewById(R.id.scroll_item_fabu_time);
            holder.root = (LinearLayout) convertView.findViewById(R.id.scroll_news_rootll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first card gets 30 pixels of left padding instead of 10, giving the list a wider
        // leading margin. Padding is set on every bind because views are recycled.
        if (position == 0) {
            holder.root.setPadding(30, 20, 0, 30);
        } else {
            holder.root.setPadding(10, 20, 0, 30);
        }
        // Loads only the first image URL, with a cross-fade. An item with no images throws here.
        Glide.with(mContext).load(list.get(position).getImgs().get(0)).crossFade().into(holder.mImage);
        holder.mTitle.setText(list.get(position).getTitle());
        holder.priasecount.setText(list.get(position).getPraisecount());
        holder.fabutime.setText(list.get(position).getUpdateTime());
        return convertView;
    }

    /**
     * Caches child views per row so findViewById runs only when a row is inflated.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle,
                priasecount, fabutime;
        private CardView cardview;
        private LinearLayout root;
    }
}
