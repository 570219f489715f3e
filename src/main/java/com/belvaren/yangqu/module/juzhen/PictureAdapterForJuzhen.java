/*
 * Builds grid cells in code for the child items of one group; each cell is a vertical column with
 * a logo image over a one-line name. getView creates a cell only when no recycled view is given,
 * and caches its two views in a ViewHolder stored as the cell's tag. It then fills in the name and
 * logo for the position. Subclasses change only the logo view, through newImageView.
 */
package com.belvaren.yangqu.module.juzhen;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBean;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBeanWithChild;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one media-matrix group (JuzhenItemMainAdapter): each child account or link with its
 * logo and name. getItem returns the child JuZhenItemBean.
 */
public class PictureAdapterForJuzhen extends BaseAdapter {

    protected final Context context;
    private final List<JuZhenItemBean> list;

    public PictureAdapterForJuzhen(JuZhenItemBeanWithChild bean, Context context) {
        this.context = context;
        // A null bean or a null child list gives an empty list, so the grid shows nothing rather
        // than failing in getCount.
        this.list = bean != null && bean.getChild() != null ? bean.getChild() : new ArrayList<JuZhenItemBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JuZhenItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Sizes are given in dp and converted to pixels with the screen density; at density
            // 2.0 the 6dp padding becomes 12px and the 48dp logo becomes 96px.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (6 * density);
            item.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            holder.image = newImageView();
            int size = (int) (48 * density);
            item.addView(holder.image, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setSingleLine(true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = (int) (4 * density);
            item.addView(holder.name, nameParams);
            item.setTag(holder);
            convertView = item;
        } else {
            // A recycled view always carries a ViewHolder, because every cell this adapter returns
            // is built in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        JuZhenItemBean bean = getItem(position);
        holder.name.setText(bean.getName());
        // Glide cancels any earlier load into the reused image view, so a recycled cell does not
        // end up showing an older position's logo.
        Glide.with(context).load(bean.getLogo()).placeholder(R.drawable.default_bg).dontAnimate().into(holder.image);
        return convertView;
    }

    /**
     * The logo view: a square picture here.
     */
    protected ImageView newImageView() {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
