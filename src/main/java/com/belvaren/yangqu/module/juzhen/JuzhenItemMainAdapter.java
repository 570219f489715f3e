/*
 * Shows groups as rows, each a title over a GridView of the group's members, and opens a screen
 * for a tapped member based on its type. The iscircleiv flag set in the constructor picks both the
 * grid's picture adapter and the routing rules. Rows come straight from the list passed in, which
 * the adapter keeps by reference, so its size is the row count.
 */
package com.belvaren.yangqu.module.juzhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBean;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivityForAd;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class JuzhenItemMainAdapter extends
        RecyclerView.Adapter<JuzhenItemMainAdapter.MyViewHolder> {
    private List<JuZhenItemBeanWithChild> list;
    private Context context;
    /**
     * When false, the grid uses PictureAdapterForJuzhen and type "3" opens the detail screen while
     * other types open a sublist. When true, the grid uses PictureAdapterForCircle and every type
     * except "2" opens the detail screen. Type "2" opens the item's link under both settings.
     */
    private boolean iscircleiv = false;

    public JuzhenItemMainAdapter(List<JuZhenItemBeanWithChild> list, Context context, boolean iscircleiv) {
        this.list = list;
        this.context = context;
        this.iscircleiv = iscircleiv;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.zhsz_listitem, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.fuwutitle.setText(list.get(position).getName());
        // A new grid adapter is built on every bind, so a recycled row never shows an earlier
        // group's members.
        final BaseAdapter itemAdapter;
        if (!iscircleiv) {
            itemAdapter = new PictureAdapterForJuzhen(list.get(position), context);
            viewHolder.fuwugridview.setAdapter(itemAdapter);
        } else {
            itemAdapter = new PictureAdapterForCircle(list.get(position), context);
            viewHolder.fuwugridview.setAdapter(itemAdapter);
        }
        viewHolder.fuwugridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int itemPosition, long id) {
                        // The cast requires both grid adapters to return JuZhenItemBean items from
                        // getItem.
                        final JuZhenItemBean juZhenItemBean = (JuZhenItemBean) itemAdapter.getItem(itemPosition);
                        if (!iscircleiv) {
                            // Type "2" opens the item's link in NewsHtmlActivityForAd through the
                            // "adstr" extra. Type "3" opens the detail screen. Any other type,
                            // null included, opens a sublist by the item's id and name.
                            if ("2".equals(juZhenItemBean.getType())) {
                                Intent intent = new Intent(context, NewsHtmlActivityForAd.class);
                                intent.putExtra("adstr", juZhenItemBean.getLink());
                                context.startActivity(intent);
                            } else if ("3".equals(juZhenItemBean.getType())) {
                                // The casts require the context given to the constructor to be an
                                // Activity.
                                PageCtrl.start2JuZhenDetailActivity((Activity) context, juZhenItemBean);
                            } else {
                                PageCtrl.start2JuZhenListActivity((Activity) context, juZhenItemBean.getId(), juZhenItemBean.getName());
                            }
                        } else {
                            if ("2".equals(juZhenItemBean.getType())) {
                                Intent intent = new Intent(context, NewsHtmlActivityForAd.class);
                                intent.putExtra("adstr", juZhenItemBean.getLink());
                                context.startActivity(intent);
                            }else{
                                // In circle mode every type except "2", null included, goes to the
                                // detail screen.
                                PageCtrl.start2JuZhenDetailActivity((Activity) context, juZhenItemBean);
                            }
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return list.size();
    }

    /**
     * Holds one row's title (zhsztv1) and grid (csfwgv), looked up once per holder and reused on
     * every rebind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fuwutitle;
        GridView fuwugridview;

        public MyViewHolder(View itemView) {
            super(itemView);
            fuwutitle = itemView.findViewById(R.id.zhsztv1);
            fuwugridview = itemView.findViewById(R.id.csfwgv);
        }
    }
}
