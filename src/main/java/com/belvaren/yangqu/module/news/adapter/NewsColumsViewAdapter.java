/*
 * Feeds a row of column tiles to a ListView-style host; each tile has a logo and a cnname label,
 * and one tile is highlighted as selected. The selected index starts at 0 and changes through
 * setSelectedPosition. The highlight toggles two overlay views: the chosen tile shows the selected
 * overlay and hides the default one, and every other tile does the reverse. Rows are reused
 * through a holder stored in each view's tag.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ChildsBean;

import java.util.List;

public class NewsColumsViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ChildsBean> childlist;

    // 记录选中的position值
    private int selectedposition = 0;

    public NewsColumsViewAdapter(Context mContext, List<ChildsBean> childlist) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.childlist = childlist;
    }

    /**
     * This only stores the index; tiles change their look when the host next redraws them, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedposition = position;
    }

    @Override
    public int getCount() {
        return childlist.size();
    }

    @Override
    public Object getItem(int position) {
        return childlist.get(position);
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
            // The row is inflated with a null parent, so the item root's layout params are ignored
            // at inflation.
            convertView = mInflater.inflate(R.layout.item_city_top, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root = (FrameLayout) convertView.findViewById(R.id.top_view_nanning_item_root);
            holder.default_bg = convertView.findViewById(R.id.default_zhezhao);
            holder.selected_bg = convertView.findViewById(R.id.selected_zhezhao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置选中效果
        if (selectedposition == position) {
            holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.selected_bg.setVisibility(View.VISIBLE);
            holder.default_bg.setVisibility(View.GONE);
        } else {
            holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.selected_bg.setVisibility(View.GONE);
            holder.default_bg.setVisibility(View.VISIBLE);
        }

        // The placeholder shows while the logo loads, and dontAnimate swaps the image in without a
        // fade.
        Glide.with(mContext).load(childlist.get(position).getLogo())
                .placeholder(R.drawable.default_bg).dontAnimate().into(holder.mImage);
        holder.mTitle.setText(childlist.get(position).getCnname());

        return convertView;
    }

    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private FrameLayout root;
        private View selected_bg;
        private View default_bg;
    }
}
