package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.yangqu.model.news.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words of SeachActivity2, one rounded tag per word in its TagCloudLayout.
 */
public class TagBaseAdapter extends BaseAdapter {

    protected final Activity context;
    private final List<HotSearchBean> list = new ArrayList<>();

    public TagBaseAdapter(Activity context) {
        this.context = context;
    }

    public void addData(List<HotSearchBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HotSearchBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : newTagView(context);
        tag.setText(getItem(position).getContent());
        return tag;
    }

    /**
     * A grey rounded tag with the word in it.
     */
    static TextView newTagView(Activity context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(context);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(Color.parseColor("#666666"));
        tag.setSingleLine(true);
        int h = (int) (12 * density);
        int v = (int) (5 * density);
        tag.setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(14 * density);
        tag.setBackgroundDrawable(bg);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = (int) (4 * density);
        lp.setMargins(m, m, m, m);
        tag.setLayoutParams(lp);
        return tag;
    }
}
