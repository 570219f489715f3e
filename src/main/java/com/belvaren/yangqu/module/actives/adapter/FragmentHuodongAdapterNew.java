/*
 * Supplies a view pager with NewsBaseFragment pages, and their tab titles taken from
 * HuodongChannelBean names, from two parallel lists.
 */
package com.belvaren.yangqu.module.actives.adapter;

import android.support.v4.app.FragmentManager;

import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.model.huodong.HuodongChannelBean;
import com.belvaren.yangqu.module.news.NewsBaseFragment;

import java.util.List;

public class FragmentHuodongAdapterNew extends FragmentVPAdapter<NewsBaseFragment> {

    private List<NewsBaseFragment> mFragments;
    private List<HuodongChannelBean> titles;

    public FragmentHuodongAdapterNew(FragmentManager fm, List<NewsBaseFragment> mFragments, List<HuodongChannelBean> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
    }

    /**
     * This constructor leaves both lists null, so setData must run before the pager asks for the
     * count or an item.
     */
    public FragmentHuodongAdapterNew(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NewsBaseFragment> mFragments, List<HuodongChannelBean> titles) {
        this.mFragments = mFragments;
        this.titles = titles;
    }

    @Override
    public NewsBaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If titles is null or empty, every tab gets a null title; otherwise titles must have an
        // entry for each page position.
        return (titles != null && titles.size() > 0) ? titles.get(position).getName() : null;
    }
}
