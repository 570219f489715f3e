/*
 * Supplies a ListView adapter over a list of SubscribeListSecondBean, showing each entry's avatar
 * in a circular image and its nickname. getView inflates item_city_top only when no recycled view
 * is passed in. It caches the looked-up views in a ViewHolder stored as the view's tag and reads
 * that holder back on reuse. The list is kept as given, and getCount and getItem read it directly.
 */
package com.belvaren.yangqu.module.zhengwu.adapter;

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
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;

import java.util.List;

public class BumenFabuTopViewAdapter extends BaseAdapter {

    private List<SubscribeListSecondBean> fuwulist;
    private Context mContext;
    private LayoutInflater mInflater;

    public BumenFabuTopViewAdapter(Context context, List<SubscribeListSecondBean> fuwulist) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fuwulist = fuwulist;
    }

    @Override
    public int getCount() {
        return fuwulist.size();
    }

    @Override
    public Object getItem(int i) {
        return fuwulist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's place and not the entry.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_city_top, null);

            holder.mImage = (CircleImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
            holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
            holder.root = (FrameLayout) convertView.findViewById(R.id.top_view_nanning_item_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide shows R.drawable.my until the avatar loads, then cross-fades to it. Loading into a
        // reused holder's image targets the row's current entry.
        Glide.with(mContext).load(fuwulist.get(i).getAvatarPath())
                .placeholder(R.drawable.my)
                .crossFade()
                .into(holder.mImage);
        holder.mTitle.setText(fuwulist.get(i).getNickname());

        return convertView;
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private FrameLayout root;
    }
}
