/*
 * Pager adapter for three fixed tabs whose titles come from titles. getItem returns the fragment
 * at the same index, and getTabView builds a custom tab view for each position.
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

public class GoverFragmentAdapter extends FragmentStatePagerAdapter {
    TextView tv;
    View view;
    private Context context;
    private List<Fragment> list;
    private String[] titles = new String[]{
            "已审核", "未审核", "已答复"};

    public GoverFragmentAdapter(FragmentManager fm, List<Fragment> list,
                                Context context) {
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
        // The count follows the titles array (three), so list must hold at least three fragments
        // or paging throws.
        return titles.length;
    }

    public View getTabView(int position) {
        // Position 0 uses the tab_comment layout and every other position uses tab_message. view
        // and tv are overwritten on each call.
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
        return titles[position];
    }
}
