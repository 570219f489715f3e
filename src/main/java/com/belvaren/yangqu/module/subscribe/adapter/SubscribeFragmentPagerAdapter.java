/*
 * Serves the detail screen's fragments from a list swapped in by setFragmentList, with fixed tab
 * titles chosen by position.
 */
package com.belvaren.yangqu.module.subscribe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an account's detail screen (SubscribeDetailActivity2): page 0 its articles, page 1 its
 * profile.
 */
public class SubscribeFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"文章", "资料"};

    private List<Fragment> fragmentList = new ArrayList<>();

    public SubscribeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // A null list becomes empty, so getCount() returns 0 rather than throwing. Notifying makes
        // the pager pick up the new count.
        this.fragmentList = fragmentList != null ? fragmentList : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist for positions 0 and 1 only, so a third page gets a null title.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
