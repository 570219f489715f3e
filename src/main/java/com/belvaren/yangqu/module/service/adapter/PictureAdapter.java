package com.belvaren.yangqu.module.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.service.FuwuItem;
import com.belvaren.yangqu.model.service.FuwuListItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of one service section (icon + name per cell) in its GridView; getItem gives the
 * FuwuItem whose link ZhcityListAdapter opens.
 */
public class PictureAdapter extends BaseAdapter {
    private final List<FuwuItem> items;
    private final Context context;

    public PictureAdapter(FuwuListItem section, Context context) {
        this.context = context;
        // A null section or list gives an empty grid. The list is held, not copied.
        this.items = section != null && section.getList() != null ? section.getList() : new ArrayList<FuwuItem>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a FuwuItem; callers cast it.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The title is hidden only when the cell is inflated. A reused cell keeps that, since
        // nothing here shows it again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zhsz_item, parent, false);
            // The cell shows icon and name only; the row title of the shared item layout is unused.
            convertView.findViewById(R.id.zhengce_title).setVisibility(View.GONE);
        }
        FuwuItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.gvitem_tv)).setText(item.getName());
        // The placeholder shows while the icon loads. A reused cell's ImageView gets the new
        // position's icon.
        Glide.with(context).load(item.getPic()).placeholder(R.drawable.default_bg).into((ImageView) convertView.findViewById(R.id.gvitem_iv));
        return convertView;
    }
}
