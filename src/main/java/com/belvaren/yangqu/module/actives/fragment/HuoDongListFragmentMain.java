/*
 * Hosts a tab strip over a ViewPager with one child page per channel fetched from the server.
 * initView takes the child fragment manager and attaches the tabs to the pager. initData requests
 * the channel list. On a successful response the pager adapter and one HuodongFragmentNew per
 * channel are created on the main thread. The pending request is held so that destroying the view
 * cancels it before its callback can touch the views.
 */
package com.belvaren.yangqu.module.actives.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.SuperEntity;
import com.belvaren.yangqu.model.active.ActiveTypeListEntity;
import com.belvaren.yangqu.model.huodong.HuodongChannelBean;
import com.belvaren.yangqu.module.actives.adapter.FragmentHuodongAdapterNew;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuoDongListFragmentMain extends BaseFragment {

    @BindView(R.id.huodong_pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;

    private FragmentHuodongAdapterNew adapter;
    private List<NewsBaseFragment> huodngFragmentList;
    private List<HuodongChannelBean> channelBeanList;
    protected FragmentManager fm;
    /**
     * Kept so onDestroyView can unsubscribe a request that is still in flight.
     */
    private Subscription tabsSubscription;

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_layout;
    }

    @Override
    public void initView() {
        fm = getChildFragmentManager();
        initTab();
    }

    @Override
    public void initData() {
        gettabs();
    }

    @Override
    public void onDestroyView() {
        if (tabsSubscription != null) {
            tabsSubscription.unsubscribe();
            tabsSubscription = null;
        }
        super.onDestroyView();
    }

    public static HuoDongListFragmentMain newInstance() {
        HuoDongListFragmentMain fragment = new HuoDongListFragmentMain();
        return fragment;
    }

    private void gettabs() {
        // Both lists are recreated on each fetch, so a repeated call starts from empty pages.
        huodngFragmentList = new ArrayList<>();
        channelBeanList = new ArrayList<>();
        LogUtils.i("init", "gettabs");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        tabsSubscription = Factory.provideHttpService().getActiveTypeList(
                ParamUtils.getRequestParam(map)
        ).subscribeOn(Schedulers.io()).filter(new Func1<SuperEntity, Boolean>() {
            @Override
            public Boolean call(SuperEntity superEntity) {
                LogUtils.i("gettab filter code:" + superEntity.code);
                if ("200".equals(superEntity.code)) {
                    return true;
                } else {
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ActiveTypeListEntity>() {
            @Override
            public void call(ActiveTypeListEntity activeTypeListEntity) {
                channelBeanList = activeTypeListEntity.data;
                tabs.notifyDataChanged();
                // The adapter is built while the fragment list is still empty. The loop below
                // fills it, and setFragments hands it the result.
                adapter = new FragmentHuodongAdapterNew(fm, huodngFragmentList, channelBeanList);
                pager.setAdapter(adapter);

                HuodongFragmentNew fragment;
                // Child i is built from channel i, so page order matches channel order. For
                // example, four channels give four pages at indexes 0 to 3.
                for (int i = 0; i < channelBeanList.size(); i++) {
                    fragment = HuodongFragmentNew.newInstance(channelBeanList.get(i), false);
                    huodngFragmentList.add(i, fragment);
                }
                adapter.setFragments(huodngFragmentList);
                // Keeps every channel page alive instead of letting the pager destroy pages that
                // are off screen.
                pager.setOffscreenPageLimit(adapter.getCount());
                pager.setCurrentItem(0);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged, and no tabs are shown.
                LogUtils.i("get huodongtabs throwable:" + throwable.toString());
            }
        });
    }

    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#777777"));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));

        tabs.setHasIndicator(true);
        tabs.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabs.setIndicatorPosition(false);
        tabs.setIndicatorWidthAdjustContent(true);

        // With both flags true, tab titles come from the pager adapter and the tabs follow later
        // adapter changes.
        tabs.setupWithViewPager(pager, true, true);
    }

}
