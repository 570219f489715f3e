/*
 * Supplies views for a list of service entries, each showing a picture loaded by Glide and a name.
 * Rows are recycled through a view holder stored in the row's tag. The id lookups therefore happen
 * once per inflated row, and later calls only rebind the data.
 */
package com.belvaren.yangqu.module.nanning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.nanning.FuWuBean;

import java.util.List;

public class NanningTopViewAdapter extends BaseAdapter {

    /**
     * Caches the child views found in one inflated row, so rebinding skips findViewById.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private FrameLayout root;
    }

    private LayoutInflater mInflater;
    private Context mContext;
    private List<FuWuBean> fuwulist;

    public NanningTopViewAdapter(Context mContext, List<FuWuBean> fuwulist) {
        this.mContext = mContext;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist = fuwulist;
    }

    @Override
    public int getCount() {
        return fuwulist.size();
    }

    @Override
    public Object getItem(int position) {
        return fuwulist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same for an entry if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NanningTopViewAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new NanningTopViewAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.item_city_top, null);
            holder.mImage = convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root = convertView.findViewById(R.id.top_view_nanning_item_root);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was stored in its tag when it was
            // first inflated.
            holder = (NanningTopViewAdapter.ViewHolder) convertView.getTag();
        }
        // Every call reloads both the picture and the name, because a recycled row still shows its
        // previous entry.
        Glide.with(mContext)
                .load(fuwulist.get(position).getPic())
                .crossFade()
                .into(holder.mImage);
        holder.mTitle.setText(fuwulist.get(position).getName());
        return convertView;
    }
}
