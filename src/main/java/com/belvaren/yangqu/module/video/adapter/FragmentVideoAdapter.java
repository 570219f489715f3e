package com.belvaren.yangqu.module.video.adapter;

import android.support.v4.app.FragmentManager;

import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.module.news.NewsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel pages with their tab titles (SubscribeDetailActivityTaps): set together with setData.
 */
public class FragmentVideoAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private List<String> titles = new ArrayList<>();

    public FragmentVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> fragments, List<String> titles) {
        // Null titles mean every tab uses the page's own title.
        this.titles = titles != null ? titles : new ArrayList<String>();
        setFragments(fragments);
    }

    /**
     * The title given with setData, or else the page's own title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The list may be shorter than the pages; a missing or null entry falls back to the page's
        // getTitle().
        if (position < titles.size() && titles.get(position) != null) {
            return titles.get(position);
        }
        return fragments.get(position).getTitle();
    }
}
