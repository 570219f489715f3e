package com.belvaren.yangqu.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List/grid adapter over a List; subclasses build rows in getMyView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected List<T> list = new ArrayList<T>();
    protected LayoutInflater inflater;

    public ListBaseAdapter(Activity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Adds data after the current items, or replaces them when isClearOld is true.
     */
    public void appendData(List<T> data, boolean isClearOld) {
        // The list is protected and a subclass may set it to null. It is rebuilt here, and
        // getCount() treats null as empty.
        if (list == null) {
            list = new ArrayList<T>();
        }
        if (isClearOld) {
            // When data is this same list, as from getAdapterData(), clearing empties it and
            // nothing is added back.
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getAdapterData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Declared as Object, as in BaseAdapter, so subclasses may override it with that type.
     */
    @Override
    public Object getItem(int position) {
        // position must be below getCount().
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }

    public abstract View getMyView(int position, View convertView, ViewGroup parent);
}
