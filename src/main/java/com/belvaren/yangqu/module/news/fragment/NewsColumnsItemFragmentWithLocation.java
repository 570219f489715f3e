package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;

import com.belvaren.yangqu.model.news.NewsChannelBean;

/**
 * Column page of the location channel (type "4", tid "824"). It is the column page of
 * NewsColumnsItemFragment (same layout, same three bound views, same list, flash and column
 * requests); only its own _ViewBinding class is looked up by ButterKnife for this type.
 */
public class NewsColumnsItemFragmentWithLocation extends NewsColumnsItemFragment {

    /**
     * Same arguments ("position", "bean") as NewsColumnsItemFragment.newInstance, read back by its
     * initView.
     */
    public static NewsColumnsItemFragmentWithLocation newInstance(int position, NewsChannelBean newsport) {
        NewsColumnsItemFragmentWithLocation f = new NewsColumnsItemFragmentWithLocation();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsport);
        f.setArguments(bundle);
        return f;
    }
}
