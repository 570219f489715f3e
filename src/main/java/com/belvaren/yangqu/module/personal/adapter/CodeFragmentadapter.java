package com.belvaren.yangqu.module.personal.adapter;

import android.app.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the invite screen (invite list, input code) over the caller's list. MyShareActivity
 * refills that list with new fragments and calls notifyDataSetChanged, so every page is taken
 * again from the list (POSITION_NONE) instead of kept from before.
 */
public class CodeFragmentadapter extends FragmentStatePagerAdapter {
    private final List<Fragment> list;

    public CodeFragmentadapter(FragmentManager fm, List<Fragment> list, Activity activity) {
        super(fm);
        // The caller's list is held, not copied, so getItem reads whatever MyShareActivity puts in
        // it later.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // By index. The list must hold both pages by the time the pager asks, since getCount is
        // fixed at 2.
        return list.get(position);
    }

    /**
     * The screen's two pages: MyShareActivity sets this adapter before it adds the two fragments
     * to the list and does not notify, so the count cannot follow the list's size.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each notify rebuilds both pages.
        return POSITION_NONE;
    }
}
