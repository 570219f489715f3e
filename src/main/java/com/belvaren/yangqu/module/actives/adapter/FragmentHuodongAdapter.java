/*
 * Hands the pager its pages through the inherited fragments field and answers tab titles from a
 * parallel list.
 */
package com.belvaren.yangqu.module.actives.adapter;

import android.support.v4.app.FragmentManager;

import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.module.news.NewsBaseFragment;

import java.util.List;

/**
 * Activity channel pages with their tab titles (same index as the pages).
 */
public class FragmentHuodongAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private List<String> titles;

    public FragmentHuodongAdapter(FragmentManager fm, List<NewsBaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when titles is null or the position is past its end, so a list with fewer
        // titles than pages leaves later tabs untitled instead of throwing.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
