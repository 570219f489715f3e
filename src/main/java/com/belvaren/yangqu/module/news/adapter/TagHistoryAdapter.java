package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.yangqu.model.news.SearchHisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of SeachActivity2 as tags in its TagCloudLayout. addData replaces the shown
 * entries, so the history is not repeated when it is read again.
 */
public class TagHistoryAdapter extends BaseAdapter {

    private final Activity context;
    private final List<SearchHisBean> list = new ArrayList<>();

    public TagHistoryAdapter(Activity context) {
        this.context = context;
    }

    public void addData(List<SearchHisBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchHisBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : TagBaseAdapter.newTagView(context);
        tag.setText(getItem(position).getContent());
        return tag;
    }
}
