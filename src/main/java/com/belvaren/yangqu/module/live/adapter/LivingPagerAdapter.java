/*
 * Serves two titled pages from a fragment list that the caller owns and fills, and can build a
 * custom tab view for each page.
 */
package com.belvaren.yangqu.module.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;

import java.util.List;

public class LivingPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    TextView tv;
    View view;
    private String[] titles = {"央媒视讯", "八桂视窗"};
    private Context context;

    public LivingPagerAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, not the list, so the list must hold at least
        // two fragments by the time the pager asks; for position 1, getItem reads list.get(1).
        return titles.length;
    }

    /**
     * Position 0 inflates the comment tab layout and every other position inflates the message
     * layout, and the title goes into that layout's text view. The view and tv fields are
     * overwritten on each call.
     */
    public View getTabView(int position) {
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = view.findViewById(R.id.comment_mine);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = view.findViewById(R.id.notify);
        }
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
