package com.belvaren.yangqu.module.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvaren.yangqu.app.FragmentVPAdapter;

/**
 * Result pages of SeachActivity2: page 0 the news found, page 1 the accounts found.
 */
public class SearchFragmentPagerAdapter extends FragmentVPAdapter<Fragment> {

    private static final String[] TITLES = new String[]{"新闻", "订阅号"};

    public SearchFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
