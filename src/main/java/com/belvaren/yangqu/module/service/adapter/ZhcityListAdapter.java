/*
 * Plain RecyclerView adapter over FuwuListItem groups. Each row shows the group's name and a
 * GridView whose cells come from a PictureAdapter built for that group. Tapping a cell reads the
 * FuwuItem at that grid position and opens its link in the web view with its name as the title.
 * The context given must be an Activity, because it is cast for that call.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.service.FuwuItem;
import com.belvaren.yangqu.model.service.FuwuListItem;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class ZhcityListAdapter extends RecyclerView.Adapter<ZhcityListAdapter.MyViewHolder> {

    private Context context;
    private List<FuwuListItem> list;
    private boolean flag = false;

    public ZhcityListAdapter(List<FuwuListItem> list, Context context, boolean flag) {
        this.list = list;
        this.context = context;
    }

    public ZhcityListAdapter(List<FuwuListItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached, since RecyclerView
        // attaches it itself.
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.zhsz_listitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.fuwutitle.setText(list.get(position).getName());
        // A new PictureAdapter and click listener are set on every bind, so a recycled row's grid
        // always matches the group at the current position.
        final PictureAdapter adapter = new PictureAdapter(list.get(position), context);
        holder.fuwugridview.setAdapter(adapter);
        holder.fuwugridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the grid cell index, which shadows the row position.
                String url = ((FuwuItem) adapter.getItem(position)).getLink();
                PageCtrl.start2WebviewActivity((Activity) context, url,((FuwuItem) adapter.getItem(position)).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must not be null; its size is the row count.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fuwutitle;
        GridView fuwugridview;
        LinearLayout ll_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            fuwutitle = (TextView) itemView.findViewById(R.id.zhsztv1);
            fuwugridview = (GridView) itemView.findViewById(R.id.csfwgv);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }
}
