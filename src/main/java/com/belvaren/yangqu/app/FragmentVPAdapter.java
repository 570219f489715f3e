/*
 * Adapter for a ViewPager whose pages are a list of fragments, replaced whole by setFragments.
 * Item ids and positions follow the fragment objects rather than their indexes, so
 * notifyDataSetChanged can drop pages that left the list and build new ones.
 */
package com.belvaren.yangqu.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments set with setFragments.
 */
public class FragmentVPAdapter<T extends Fragment> extends FragmentPagerAdapter {

    protected FragmentManager fm;
    protected List<T> fragments = new ArrayList<T>();

    public FragmentVPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * Replaces the pages and refreshes the pager; null means no pages.
     */
    public void setFragments(List<T> fragments) {
        // The caller's list object is kept as it is. Later changes to it only reach the pager once
        // notifyDataSetChanged runs.
        this.fragments = fragments != null ? fragments : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getFragments() {
        return fragments;
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment it keeps by this id. Basing the id on the object
        // means a new fragment at an old index gets a new tag, instead of the one kept under that
        // index coming back.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager remove a page whose fragment is no longer in the list.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
