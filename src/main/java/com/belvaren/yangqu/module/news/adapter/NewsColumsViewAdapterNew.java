/*
 * Builds the column tile strip for a RecyclerView, with the same item layout, logo, cnname label
 * and two-overlay highlight for the selected index, which starts at 0. Unlike the ListView-style
 * adapter, it delivers clicks itself. Each bind attaches a listener to the tile root, and that
 * listener passes the tapped view, its data item and its position to the OnRecycleItemListener
 * given at construction. The holder looks up its child views once when created, so binding only
 * sets values.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ChildsBean;

import java.util.List;

/**
 * 顶部头条适配器
 */
public class NewsColumsViewAdapterNew extends
        RecyclerView.Adapter<NewsColumsViewAdapterNew.ViewHolder> {

    private Context mContext;
    private OnRecycleItemListener listener;
    private List<ChildsBean> childlist;

    // 记录选中的position值
    private int selectedposition = 0;

    /**
     * This stores the index only, so callers refresh the adapter to move the highlight. For
     * example, after selecting 2 and notifying, tile 2 binds with the selected overlay.
     */
    public void setSelectedPosition(int position) {
        selectedposition = position;
    }

    public NewsColumsViewAdapterNew(Context mContext,
                                    List<ChildsBean> childlist, OnRecycleItemListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.childlist = childlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView apply the parent's
        // layout params and add the view itself.
        View itemview = LayoutInflater.from(mContext).inflate(
                R.layout.item_city_top, parent, false);
        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 设置选中效果
        if (selectedposition == position) {
            holder.mTitle.setTextColor(mContext.getResources().getColor(
                    R.color.white));
            holder.selected_bg.setVisibility(View.VISIBLE);
            holder.default_bg.setVisibility(View.GONE);
        } else {
            holder.mTitle.setTextColor(mContext.getResources().getColor(
                    R.color.white));
            holder.selected_bg.setVisibility(View.GONE);
            holder.default_bg.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(childlist.get(position).getLogo())
                .placeholder(R.drawable.default_bg).dontAnimate()
                .into(holder.mImage);
        holder.mTitle.setText(childlist.get(position).getCnname());
        // The click handler is replaced on every bind, so a reused holder reports the item and
        // position from its latest bind. The listener must be non-null, or the tap throws.
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.OnRecycleItemClick(v, childlist.get(position),
                        position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return childlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private FrameLayout root;
        private View selected_bg;
        private View default_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView
                    .findViewById(R.id.top_view_nanning_item_iv);
            mTitle = (TextView) itemView
                    .findViewById(R.id.top_view_nanning_item_tv);
            root = (FrameLayout) itemView
                    .findViewById(R.id.top_view_nanning_item_root);
            default_bg = itemView.findViewById(R.id.default_zhezhao);
            selected_bg = itemView.findViewById(R.id.selected_zhezhao);
        }
    }

    /**
     * This is the callback for tile taps; this adapter passes a ChildsBean as t.
     */
    public interface OnRecycleItemListener<T> {
        void OnRecycleItemClick(View view, T t, int position);
    }
}
