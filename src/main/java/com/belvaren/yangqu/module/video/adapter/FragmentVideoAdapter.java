package com.belvaren.yangqu.module.video.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvaren.yangqu.module.news.NewsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel pages with their tab titles (SubscribeDetailActivityTaps): set together with setData.
 */
public class FragmentVideoAdapter extends FragmentPagerAdapter {

    private List<NewsBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> fragments, List<String> titles) {
        this.fragments = fragments != null ? fragments : new ArrayList<NewsBaseFragment>();
        this.titles = titles != null ? titles : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public NewsBaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The title given with setData, or else the page's own title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position < titles.size() && titles.get(position) != null) {
            return titles.get(position);
        }
        return fragments.get(position).getTitle();
    }
}
