package com.belvaren.yangqu.module.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Result pages of SeachActivity2: page 0 the news found, page 1 the accounts found.
 */
public class SearchFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"新闻", "订阅号"};

    private List<Fragment> fragments = new ArrayList<>();

    public SearchFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments != null ? fragments : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
