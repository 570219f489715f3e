package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;

import com.belvaren.yangqu.model.news.NewsChannelBean;

/**
 * Government-affairs channel page (type "5"): the channel's news list of NewsItemFragment. The
 * channel tabs build it without a position, so it does not know whether it is the first page: it
 * loads as soon as it is the page on screen (or when selected, through init()).
 */
public class ZhengWuFragment extends NewsItemFragment {

    public static ZhengWuFragment newInstance(NewsChannelBean newsport) {
        ZhengWuFragment f = new ZhengWuFragment();
        // Position -1 never equals the first page index 0.
        Bundle bundle = arguments(-1, newsport, false);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initData() {
        // Whatever the parent does at start, the visible-page check below also loads this page.
        super.initData();
        // init() loads once; FragmentPagerAdapter marks the page on screen as visible to the user.
        if (getUserVisibleHint()) {
            init();
        }
    }
}
