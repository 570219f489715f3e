/*
 * Screen with two tabs over a ViewPager that holds two NewsPaperFragment pages, each created with
 * a different base address. The tabs and the pager stay in step both ways: tapping a tab marks it
 * selected and moves the pager, and swiping reaches setSelectedTab through onPageSelected. Its
 * ButterKnife binding sets the tab, indicator and pager fields and sends clicks to doclick.
 */
package com.belvaren.yangqu.module.newspaper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.app.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsPaperActivityNew extends ToolBarActivity {

    @BindView(R.id.wenda_pager)
    ViewPager paper_pager;

    @BindView(R.id.wenda_root)
    RelativeLayout ribao_root;

    @BindView(R.id.wenda_indicator)
    View ribao_indicator;
    @BindView(R.id.wenda_my_root)
    RelativeLayout wanbao_root;

    @BindView(R.id.wenda_my_indicator)
    View wanbao_indicator;
    
    @Override
    public int setMyContentView() {
        return R.layout.layout_newspaper_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // Tab 0 is marked at start to match the pager's default first page.
        setToolBarVisiable(false);
        setSelectedTab(0);
        mImmersionBar.statusBarDarkFont(true).init();

    }

    @Override
    public void initData() {
        super.initData();
        List<BaseFragment> fragments = new ArrayList<>();
        // List order fixes the pager index: the first fragment is page 0, the "ribao" tab, and the
        // second is page 1, the "wanbao" tab. setSelectedTab and doclick rely on this order.
        NewsPaperFragment ribaofragment = NewsPaperFragment.newInstance("http://paper.example/szb/pad/layout/");
        fragments.add(ribaofragment);
        NewsPaperFragment wanbaofragment = NewsPaperFragment.newInstance("http://paper.example/szb/wbpad/layout/");
        fragments.add(wanbaofragment);
        FragmentVPAdapter adapter=new FragmentVPAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        paper_pager.setAdapter(adapter);
        // Only onPageSelected is used, so the tab highlight changes when a page settles as
        // selected, not while dragging.
        paper_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab taps call setSelectedTab directly because setCurrentItem does not fire onPageSelected
     * when the tapped page is already shown.
     */
    @OnClick({R.id.wenda_root, R.id.wenda_my_root, R.id.backiv})
    public void doclick(View view) {
        switch (view.getId()) {

            case R.id.backiv:
                onBackPressed();
                break;
            case R.id.wenda_root:
                setSelectedTab(0);
                paper_pager.setCurrentItem(0);
                break;
            case R.id.wenda_my_root:
                setSelectedTab(1);
                paper_pager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Clears both tabs first so exactly one is highlighted afterwards; any value other than 0
     * selects the second tab.
     */
    private void setSelectedTab(int tab) {
        wanbao_root.setSelected(false);
        ribao_root.setSelected(false);
        wanbao_indicator.setVisibility(View.INVISIBLE);
        ribao_indicator.setVisibility(View.INVISIBLE);
        if (tab == 0) {
            ribao_root.setSelected(true);
            ribao_indicator.setVisibility(View.VISIBLE);
        } else {
            wanbao_root.setSelected(true);
            wanbao_indicator.setVisibility(View.VISIBLE);
        }

    }
}
