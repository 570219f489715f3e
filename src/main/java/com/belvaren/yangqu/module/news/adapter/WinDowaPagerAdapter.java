/*
 * Supplies fragments from the given list to a ViewPager and labels the four pages with fixed
 * titles, and can also build a custom view for each tab. The page count comes from the titles
 * array, not from the list, so the list must hold at least four fragments or getItem throws for
 * the missing positions.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;

import java.util.List;

public class WinDowaPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;
    private Context context;
    /**
     * The last tab view built and its text view; each getTabView call overwrites both.
     */
    View view;
    TextView tv;

    private String[] titles = {"央媒视讯","八桂视窗", "广西热击","热报视讯"};

    public WinDowaPagerAdapter(FragmentManager fm,
                               List<Fragment> list, Context context) {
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
        return titles.length;
    }

    public View getTabView(int position) {
        // Position 0 inflates tab_comment and every other position inflates tab_message, and each
        // layout has its own text view id, which is why the lookup differs per branch.
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message,
                    null);
            tv = (TextView) view.findViewById(R.id.notify);
        }
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
