package com.belvaren.yangqu.module.news.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * PagerAdapter with the ListAdapter-style getView(position, convertView, container): pages that
 * leave the pager are kept per view type and handed back as convertView for the next page of that
 * type. Changing the data (notifyDataSetChanged) rebuilds the pages on screen.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * View type of pages that are never reused.
     */
    public static final int IGNORE_ITEM_VIEW_TYPE = -1;

    private final SparseArray<List<View>> scrapViews = new SparseArray<>();
    /**
     * View type of each page on screen.
     */
    private final Map<View, Integer> viewTypes = new IdentityHashMap<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            List<View> scrap = scrapViews.get(viewType);
            if (scrap != null && !scrap.isEmpty()) {
                convertView = scrap.remove(scrap.size() - 1);
            }
        }
        View view = getView(position, convertView, container);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        viewTypes.put(view, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer type = viewTypes.remove(view);
        int viewType = type != null ? type : IGNORE_ITEM_VIEW_TYPE;
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            List<View> scrap = scrapViews.get(viewType);
            if (scrap == null) {
                scrap = new ArrayList<>();
                scrapViews.put(viewType, scrap);
            }
            scrap.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt from getView when the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Number of view types getItemViewType returns.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * View type of a page, 0 to getViewTypeCount()-1, or IGNORE_ITEM_VIEW_TYPE.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The page for a position; convertView is a page of the same view type no longer shown, or
     * null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
