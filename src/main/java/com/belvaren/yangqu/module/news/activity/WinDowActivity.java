/*
 * Shows four HuodongFragment pages in a tabbed ViewPager. init creates the fragment list, hands it
 * to WinDowaPagerAdapter together with the pager, fills it, and then ties the tab strip to the
 * pager.
 */
package com.belvaren.yangqu.module.news.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.module.actives.HuodongFragment;
import com.belvaren.yangqu.module.news.adapter.WinDowaPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WinDowActivity extends ToolBarActivityWhite {

    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    private List<Fragment> list;
    private WinDowaPagerAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_win_dow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs init straight after the base onCreate, so newsPager and tablayoutId must already be
        // bound by then, because init uses them at once.
        init();
    }

    private void init() {
        list = new ArrayList<Fragment>();
        adapter = new WinDowaPagerAdapter(getSupportFragmentManager(), list, activity);
        newsPager.setAdapter(adapter);
        // Sets the color of the underline under the selected tab.
        tablayoutId.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));

        // Fragments are added after setAdapter. The adapter's count comes from its four titles,
        // and the pages are first asked for at layout, after this loop has filled the list.
        for (int i = 0; i < 4; i++) {
            HuodongFragment fragment = HuodongFragment.newInstance();
            list.add(fragment);
        }
        // Called after the list is filled, so the tab strip is built from the adapter's full set
        // of pages.
        tablayoutId.setupWithViewPager(newsPager);
    }
}
