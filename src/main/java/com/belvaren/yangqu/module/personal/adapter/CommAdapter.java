/*
 * Fills the item_comm row for each ComBean in the inherited list with avatar, nickname, content,
 * time, like count and comment count. It uses the convertView and ViewHolder pattern: views are
 * inflated and looked up once, then reused through the row's tag. The Activity passed in goes to
 * ListBaseAdapter, and the inflater, context and list used here are inherited from it.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ListBaseAdapter;
import com.belvaren.yangqu.model.usercenter.ComBean;

public class CommAdapter extends ListBaseAdapter<ComBean> {

    public CommAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so inflate one and store its six
        // views in a holder kept as the tag. Later reuse then skips findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comm, parent, false);
            holder.iv_user = (ImageView) convertView.findViewById(R.id.iv_item_comm);
            holder.tv_username = (TextView) convertView.findViewById(R.id.user_name_item_comm);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content_item_comm);
            holder.tv_time = (TextView) convertView.findViewById(R.id.time_item_comm);

            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            holder.tv_comm = (TextView) convertView.findViewById(R.id.tv_pinglun);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ComBean cb = list.get(position);
        // The placeholder avatar shows until Glide has loaded the path.
        Glide.with(context).load(cb.getAvatarPath()).placeholder(R.drawable.pic_touxiang).crossFade().into(holder.iv_user);
        holder.tv_username.setText(cb.getNickname());
        holder.tv_content.setText(cb.getContent());
        holder.tv_time.setText((cb.getDateline()));
        // tv_like is filled from getPraise and tv_comm from getCount, so each field is
        // mapped to its matching view.
        holder.tv_like.setText(cb.getPraise());
        holder.tv_comm.setText(cb.getCount());
        return convertView;
    }

    /**
     * Holds the six looked-up views of one row and lives in that row's tag.
     */
    class ViewHolder {
        ImageView iv_user;
        TextView tv_username;
        TextView tv_content;
        TextView tv_time;
        TextView tv_like;
        TextView tv_comm;
    }

}
