/*
 * Drives a grid of tag buttons that the user toggles on and off. Selection is tracked in two
 * places: a boolean array indexed by position drives the button colours, and a map from position
 * to tag id feeds the joined result. A host calls appendData to load tags, choiceState on each
 * tap, and getTaglist to read the chosen ids.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ListBaseAdapter;
import com.belvaren.yangqu.model.news.NewsTagBean;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class NewsCancelGridAdapter extends ListBaseAdapter<NewsTagBean> {

    private Activity activity;
    /**
     * Holds one selection flag per position; appendData rebuilds it as all false whenever non-null
     * data arrives.
     */
    private boolean[] isCheck;
    /**
     * Maps each selected position to its tag id; a key exists only while the matching flag is
     * true.
     */
    private HashMap<Integer, String> map;

    public NewsCancelGridAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        map = new HashMap<Integer, String>();
    }

    @Override
    public void appendData(List<NewsTagBean> data, boolean isClearOld) {
        super.appendData(data, isClearOld);
        // A null list leaves the previous flags in place.
        if (data != null) {
            isCheck = new boolean[data.size()];
            for (int i = 0; i < data.size(); i++) {
                isCheck[i] = false;
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        NewsTagBean ntb = list.get(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_cancel_grid_item, viewGroup, false);
        }
        Button btn = ViewHolder.get(convertView, R.id.btn_pop_item_id);
        btn.setText(ntb.getTagname());
        LogUtils.i("adapter item hight-->" + convertView.getMeasuredHeight());
        // Both branches set background and text colour, so a reused cell never keeps the other
        // state's look.
        if (isCheck[i]) {
            btn.setBackgroundResource(R.drawable.pop_item_bg_select);
            btn.setTextColor(activity.getResources().getColor(R.color.color_e20b0b));
        } else {
            btn.setBackgroundResource(R.drawable.pop_item_bg_normal);
            btn.setTextColor(activity.getResources().getColor(R.color.color_1a1a1a));
        }
        return convertView;
    }

    /**
     * Toggles one position and keeps the map in step. Tapping position 3 once stores its tag id
     * under key 3, and tapping it again removes that key. notifyDataSetChanged then redraws the
     * grid with the new colours.
     */
    public void choiceState(int post) {
        isCheck[post] = !isCheck[post];
        if (isCheck[post]) {
            map.put(post, list.get(post).getTagid());
        } else {
            map.remove(post);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the selected ids with commas: ids a and b build "a,b,", and the last character is cut
     * to give "a,b". The order follows HashMap key iteration, not tap order. With nothing selected
     * it returns an empty string early, because substring(0, -1) on an empty builder would throw.
     */
    public String getTaglist() {
        StringBuilder sb = new StringBuilder();
        for (Integer in : map.keySet()) {
            sb.append(map.get(in));
            sb.append(",");
        }
        if (sb.length() == 0) {
            return "";
        }
        String result = sb.toString().substring(0, sb.toString().length() - 1);
        return result;
    }
}
