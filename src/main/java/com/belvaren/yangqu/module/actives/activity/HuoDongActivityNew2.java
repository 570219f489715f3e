/*
 * Shows a tabbed screen of activity channels. onCreate sets the title, styles the tab strip and
 * links it to the pager, then asks the server for the channel list. The response is fetched on the
 * io scheduler and handled on the main thread. Only a response whose code is "200" gets through,
 * and each returned channel then gets its own fragment in a new pager adapter. The tab strip is
 * linked to the pager before any adapter exists, so the adapter that gettabs sets later supplies
 * the pages the tabs follow.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.SuperEntity;
import com.belvaren.yangqu.model.active.ActiveTypeListEntity;
import com.belvaren.yangqu.model.huodong.HuodongChannelBean;
import com.belvaren.yangqu.module.actives.adapter.FragmentHuodongAdapterNew;
import com.belvaren.yangqu.module.actives.fragment.HuodongFragmentNew;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuoDongActivityNew2 extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.huodong_pager)
    ViewPager pager;
    /**
     * Captured in onCreate and handed to the adapter built in gettabs, so it must be set before
     * gettabs runs.
     */
    protected FragmentManager fm;
    /**
     * One fragment per channel, kept in the same order as channelBeanList; a fresh empty list is
     * made on each gettabs call.
     */
    private List<NewsBaseFragment> huodngFragmentList;
    private FragmentHuodongAdapterNew adapter;
    /**
     * Replaced by the server's channel list on success; entry i describes the page at position i.
     */
    private List<HuodongChannelBean> channelBeanList;

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("活动");
        fm = getSupportFragmentManager();
        initTab();
        gettabs();
    }

    /**
     * Requests the channel list for siteid "1" and builds the pager from it. A failure is only
     * logged, which leaves the pager without an adapter.
     */
    private void gettabs() {
        huodngFragmentList = new ArrayList<NewsBaseFragment>();
        channelBeanList = new ArrayList<>();
        LogUtils.i("init", "gettabs");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService()
                .getActiveTypeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity activeListEntity) {
                        LogUtils.i("gettab filter code:" + activeListEntity.code);
                        // A response with any other code is dropped here, so neither subscriber
                        // callback runs and the screen keeps no pages.
                        return "200".equals(activeListEntity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveTypeListEntity>() {
                    @Override
                    public void call(ActiveTypeListEntity listEntity) {
                        channelBeanList = listEntity.data;
                        tabs.notifyDataChanged();
                        // The adapter is made while the fragment list is still empty; the
                        // fragments are created below and pushed in through setFragments.
                        adapter = new FragmentHuodongAdapterNew(fm, huodngFragmentList, channelBeanList);
                        pager.setAdapter(adapter);
                        // Channels are taken in server order, so tab i shows channel i.
                        for (int i = 0; i < channelBeanList.size(); i++) {
                            HuodongFragmentNew fragmentNew = HuodongFragmentNew.newInstance(channelBeanList.get(i), false);
                            huodngFragmentList.add(i, fragmentNew);
                        }
                        adapter.setFragments(huodngFragmentList);
                        // A limit equal to the page count keeps every channel page alive; for
                        // example, 5 channels give a limit of 5, so no page is torn down when the
                        // user swipes away from it.
                        pager.setOffscreenPageLimit(adapter.getCount());
                        pager.setCurrentItem(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("get huodongtabs throwable:" + throwable.toString());
                    }
                });

    }

    /**
     * Styles the tab strip: grey text for unselected tabs, the primary color for the selected tab,
     * and an indicator sized to each tab's content. It then binds the strip to the pager so that
     * selected tabs and visible pages stay in step.
     */
    private void initTab() {
        // 设置普通状态的颜色
        tabs.setDefaultNormalColor(Color.parseColor("#777777"));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
// 设置指示器
        tabs.setHasIndicator(true);
        tabs.setMode(0);
        tabs.setIndicatorPosition(false);
        tabs.setIndicatorWidthAdjustContent(true);
        tabs.setupWithViewPager(pager, true, true);

    }
}
