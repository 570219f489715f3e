/*
 * Shows each ChildsBean as a logo image and a name in a RecyclerView row, and passes a tap on the
 * row's root frame, together with that bean and its position, to the OnRecycleItemListener given
 * at construction. The list passed in is stored as given, so getItemCount and binding always read
 * its current contents.
 */
package com.belvaren.yangqu.module.shengzhengfu.adapter;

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

public class ZhengfuColumsViewAdapter extends RecyclerView.Adapter<ZhengfuColumsViewAdapter.ViewHolder> {

    private List<ChildsBean> childlist;
    private Context mContext;
    private OnRecycleItemListener listener;
    private int selectedposition = 0;

    public void setSelectedPosition(int pos) {
        this.selectedposition = pos;
    }

    /**
     * The listener is called without a null check when a row is tapped, so it must be non-null by
     * then.
     */
    public ZhengfuColumsViewAdapter(Context mContext, List<ChildsBean> list, OnRecycleItemListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.childlist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder
        View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_zhengfu_top, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //给item赋值

        Glide.with(mContext).load(childlist.get(position).getLogo()).placeholder(R.drawable.default_bg).dontAnimate().into(holder.mImage);

        holder.mTitle.setText(childlist.get(position).getCnname());

        // The click handler captures the position from this bind, so the position it reports is
        // the one the row had when it was last bound.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRecycleItemClick(v, childlist.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        //获取总条目数
        return childlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        private FrameLayout root;
        private View default_bg;
        private View selected_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.top_view_nanning_item_iv);
            mTitle = (TextView) itemView.findViewById(R.id.top_view_nanning_item_tv);
            root = (FrameLayout) itemView.findViewById(R.id.top_view_nanning_item_root);
            default_bg = itemView.findViewById(R.id.default_zhezhao);
            selected_bg = itemView.findViewById(R.id.selected_zhezhao);
        }
    }

    /**
     * The adapter calls this with a ChildsBean as item, and the third argument receives the row
     * position.
     */
    public interface OnRecycleItemListener<T> {
        public void OnRecycleItemClick(View v, T item, int name);
    }
}
