/*
 * Pager adapter with one page, taken from the supplied fragment list, and a custom tab view
 * labelled from the titles array.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;

import java.util.List;

public class MessageFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private Context context;
    private String[] titles = {"通知"};
    View view;
    TextView tv;

    public MessageFragmentAdapter(FragmentManager fm, List<Fragment> list, Context contex) {
        super(fm);
        this.list = list;
        this.context = contex;
    }

    @Override
    public Fragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at one page whatever the list size, so only list.get(0) is requested.
        return 1;
    }

    /**
     * Position 0 inflates tab_comment and writes titles[0] into its comment_mine view; the view
     * and text view are kept in fields and replaced on each call.
     */
    public View getTabView(int position) {
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page title is given; the tab label is set only in getTabView.
        return null;
    }
}
