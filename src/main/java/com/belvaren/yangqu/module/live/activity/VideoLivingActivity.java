/*
 * Shows a tabbed screen whose pager holds two instances of the same fragment type, with tab titles
 * supplied by the pager adapter. init builds the adapter over an empty list and attaches it to the
 * pager. It then fills the list and links the tab strip to the pager.
 */
package com.belvaren.yangqu.module.live.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.module.actives.HuodongFragment;
import com.belvaren.yangqu.module.live.adapter.LivingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
public class VideoLivingActivity extends MToolBarActivity {

    @BindView(R.id.tab_video)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_video)
    ViewPager viewpager_video;
    private LivingPagerAdapter adapter;
    private List<Fragment> list;

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_living;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses the bound tab and pager views, so it has to run after super.onCreate.
        init();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    private void init() {
        list = new ArrayList<>();
        adapter = new LivingPagerAdapter(getSupportFragmentManager(), list, activity);
        viewpager_video.setAdapter(adapter);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        // The two fragments match the two titles the adapter reports as its page count; with
        // fewer, getItem would fail on a missing index.
        for (int i = 0; i < 2; i++) {
           HuodongFragment fragment = HuodongFragment.newInstance();
            list.add(fragment);
        }
        tabLayout.setupWithViewPager(viewpager_video);

    }
}
