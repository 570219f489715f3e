/*
 * Two-tab question screen: a ViewPager shows WendaMainFragment at index 0 and WendaMyFragment at
 * index 1, and two header views switch between them. A header tap marks its tab and moves the
 * pager, while a swipe marks the tab through the page listener, so the header and the pager stay
 * in step either way. The screen also has a back view and a view that opens the question-creation
 * screen.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class Hudong_Wenda_Activity extends ToolBarActivity {


    @BindView(R.id.wenda_root)
    RelativeLayout wenda_root;
    @BindView(R.id.wenda_my_root)
    RelativeLayout wenda_my_root;
    @BindView(R.id.wenda_my_indicator)
    View wenda_my_indicator;
    @BindView(R.id.wenda_indicator)
    View wenda_indicator;
    @BindView(R.id.wenda_pager)
    ViewPager wenda_pager;

    private FragmentVPAdapter adapter;
    private List<BaseFragment> fragments;
    private WendaMainFragment wendaMainFragment;
    private WendaMyFragment wendaMyFragment;

    @Override
    public int setMyContentView() {
        return R.layout.layout_hudong_wenda_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // The layout has its own back view, so the base toolbar is hidden.
        setToolBarVisiable(false);
        // Starts with the first header tab marked, matching the pager's first page.
        setSelectedTab(0);
        // Dark status-bar icons, applied through the base class's mImmersionBar.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        super.initData();

        // The order of this list fixes the page indexes that doclick and setSelectedTab use: 0 for
        // the main list and 1 for the user's own list.
        fragments = new ArrayList<BaseFragment>();
        wendaMainFragment = WendaMainFragment.getnewInstance();
        fragments.add(wendaMainFragment);
        wendaMyFragment = WendaMyFragment.getnewInstance();
        fragments.add(wendaMyFragment);
        adapter = new FragmentVPAdapter<BaseFragment>(getSupportFragmentManager());
        adapter.setFragments(fragments);
        wenda_pager.setAdapter(adapter);
        wenda_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step when the user swipes instead of tapping a tab.
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.wenda_root, R.id.wenda_my_root, R.id.backiv, R.id.add_newwenda})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.wenda_root:
                // Marking the tab first gives immediate feedback; onPageSelected then marks the
                // same index again, which changes nothing.
                setSelectedTab(0);
                wenda_pager.setCurrentItem(0);
                break;
            case R.id.wenda_my_root:
                setSelectedTab(1);
                wenda_pager.setCurrentItem(1);
                break;
            case R.id.backiv:
                onBackPressed();
                break;
            case R.id.add_newwenda:
                PageCtrl.start2CreateWenbaActivity(activity, null);
                break;
        }
    }

    /**
     * Clears both tabs and then marks one, so exactly one tab is selected. Index 0 selects the
     * main tab, and any other value, such as 1, selects the user's own tab.
     */
    private void setSelectedTab(int index) {
        wenda_root.setSelected(false);
        wenda_my_root.setSelected(false);
        wenda_indicator.setVisibility(View.INVISIBLE);
        wenda_my_indicator.setVisibility(View.INVISIBLE);
        if (index == 0) {
            wenda_root.setSelected(true);
            wenda_indicator.setVisibility(View.VISIBLE);
        } else {
            wenda_my_root.setSelected(true);
            wenda_my_indicator.setVisibility(View.VISIBLE);
        }
    }
}
