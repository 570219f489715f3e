/*
 * Shows a three-page pager whose pages are a MyNewWzFragment and two AllWenZhengFragment instances
 * built with "1" and "0". initData registers a broadcast receiver, fills the page list, attaches
 * the adapter and builds a MagicIndicator title bar that is kept in step by forwarding the pager's
 * events to it. Page 0 needs a logged-in user: selecting it without one opens the login screen and
 * moves to page 1. The starting page and the receiver's page switches also follow the login state.
 */
package com.belvaren.yangqu.module.wenzheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.module.news.fragment.AllWenZhengFragment;
import com.belvaren.yangqu.module.news.fragment.MyNewWzFragment;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ZwNewFragment extends BaseFragment {

    /**
     * Reads the list and mTitles fields on each call, so both must hold entries at matching
     * indexes.
     */
    private MyPagerAdapter adapter;
    AllWenZhengFragment fragment_all;
    MyNewWzFragment fragment_new;
    AllWenZhengFragment fragment_all1;
    LoginQuitBR br;
    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    /**
     * The order of fragments here is the page order, and it must match mTitles, because getItem
     * and getPageTitle use the same index.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    private CommonNavigator commonNavigator;
    /**
     * Shared by the pager adapter and the indicator, so the tab and page titles stay in step;
     * index 0 is the page that needs login.
     */
    private final String[] mTitles = {
            "我要问政", "已回复", "待办理"
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_wen_zheng_detial;
    }

    public static ZwNewFragment newInstance() {
        ZwNewFragment fragment = new ZwNewFragment();
        return fragment;
    }

    @Override
    public void initView() {


    }

    /**
     * Builds one title view per entry in mTitles and hangs a line indicator under the selected
     * one. Adjust mode spreads the titles across the bar. It is called after setAdapter, and it
     * needs magic_indicator already bound.
     */
    private void setIndicator() {
        commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mTitles is final and non-null, so this returns 3.
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles[index]);

                // Text and clip colors are the same, so the selected title keeps the same color;
                // the red line marks the selection.
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_222222));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_222222));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap changes the page through the pager, so the page listener
                        // below still runs, and so does the login guard on page 0.
                        viewpager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next, whatever the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(120);
                indicator.setColors(Color.parseColor("#F64E43"));
                indicator.setRoundRadius(15);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
    }

    @Override
    public void initData() {
        // Registered on the host activity rather than on the fragment, so onDestroy must
        // unregister it on that same activity.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belvaren.cms.quit");
        filter.addAction("com.belvaren.cms.user");
        filter.addAction("com.belvaren.cms.quit.login");
        activity.registerReceiver(br, filter);
        // The list is filled before setAdapter, so getCount already returns 3 when the pager first
        // asks for pages.
        list = new ArrayList<>();
        adapter = new MyPagerAdapter(getChildFragmentManager());
        fragment_new = MyNewWzFragment.newInstance(mTitles[0]);
        fragment_all = AllWenZhengFragment.newInstance1(mTitles[1], "1");
        fragment_all1 = AllWenZhengFragment.newInstance1(mTitles[2], "0");
        list.add(fragment_new);
        list.add(fragment_all);
        list.add(fragment_all1);

        viewpager.setAdapter(adapter);
        setIndicator();//顶部滚动导航
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setPagingEnabled(false);
        // The indicator is not tied to the pager directly; each scroll, select and state callback
        // is passed on by hand to keep it in step.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
                // Moving to page 1 from inside this callback fires onPageSelected(1), which fails
                // the position check, so it does not loop.
                if (position == 0 && spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                    viewpager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
        // Logged-in users start on page 0; others start on page 1, so the guard above is not hit
        // at startup.
        if (spu.getUser() != null) {
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(1);
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity.unregisterReceiver(br);
        }
    }

    /**
     * A "user" broadcast moves to page 0. Both quit broadcasts move to page 1, away from the page
     * that needs login.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belvaren.cms.user")) {
                viewpager.setCurrentItem(0);
            } else if (action.equals("com.belvaren.cms.quit")) {
                viewpager.setCurrentItem(1);

            } else if (action.equals("com.belvaren.cms.quit.login")) {
                viewpager.setCurrentItem(1);
                LogUtils.i("setquitlogin");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");

                    }
                }, 500);
            }
        }
    }

    /**
     * getItem returns the prebuilt fragments from the list rather than new ones; the count and
     * titles come from the same index order.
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
