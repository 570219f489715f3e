/*
 * Shows a titled tab pager. initData builds the fragment list, attaches a FragmentPagerAdapter to
 * the ViewPager and links the TabLayout to it. The adapter reads the activity's list and mTitles
 * by position, so the number of tabs follows list, and each tab's title is the mTitles entry at
 * the same index. A click on the bound back view closes the activity.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.module.news.fragment.MyNewWzFragment;

import java.util.ArrayList;

public class WenZhengDetialActivity extends ToolBarActivity {


    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    /**
     * Backing list for MyPagerAdapter; initData replaces it, and the adapter reads the field on
     * each call, so it sees the new list.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private MyPagerAdapter adapter;

    /**
     * Tab titles by position; getPageTitle indexes this array with the same position it uses for
     * list.
     */
    private final String[] mTitles = {"我要问政", "全部问政"};
    MyNewWzFragment fragment_new;

    @Override
    public int setMyContentView() {
        return R.layout.activity_wen_zheng_detial;
    }


    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("发布问政");

        // Only one fragment is added, so getCount returns 1 and only mTitles[0] is used as a tab
        // title.
        list = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        fragment_new = MyNewWzFragment.newInstance(mTitles[0]);
        list.add(fragment_new);

        viewpager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's count and titles.
        tabLayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads list and mTitles from the enclosing activity instead of holding its own copies.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }
}
