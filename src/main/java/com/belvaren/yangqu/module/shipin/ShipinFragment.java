/*
 * Runs the video tab screen. initView shows the stored user's avatar and ties the tab bar to the
 * pager. initData registers a login and logout receiver and requests the column list. When the
 * response has data, one fragment is built per column and put into a new pager adapter. The
 * receiver keeps the avatar in line with login state until onDestroyView unregisters it.
 */
package com.belvaren.yangqu.module.shipin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.news.ChildsBean;
import com.belvaren.yangqu.model.news.ChildsEntity;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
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

public class ShipinFragment extends BaseFragment {
    public static ShipinFragment newInstance() {
        return new ShipinFragment();
    }

    public ShipinFragment() {
        // Required empty public constructor
    }

    /**
     * These fields are filled by ShipinFragment_ViewBinding and set to null when it unbinds.
     */
    @BindView(R.id.home_my)
    CircleImageView home_my;

    @BindView(R.id.videopager)
    ViewPager videopager;
    private NewsFragmentPagerAdapter adapter;
    private List<NewsBaseFragment> fragments;

    @Override
    public int setMyContentView() {
        return R.layout.layout_shipin_fragment;
    }

    @BindView(R.id.tabs)
    QMUITabSegment tabs;


    @Override
    public void initView() {
        // With no stored user the layout's own avatar image stays.
        if(spu.getUser()!=null) {
            Glide.with(activity)
                    .load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_mynew).into(home_my);
        }
        initTab();
    }


    private void initTab() {
        tabs.setDefaultNormalColor(Color.parseColor("#777777"));
        tabs.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        tabs.setHasIndicator(true);
        tabs.setMode(0);
        tabs.setIndicatorPosition(false);
        tabs.setIndicatorWidthAdjustContent(true);
        // The two true flags take tab titles from the pager adapter and refresh the tabs when the
        // adapter changes. The adapter only arrives after the network response, so without them
        // the tabs would stay empty.
        tabs.setupWithViewPager(videopager, true, true);
    }


    /**
     * Registered in initData and unregistered in onDestroyView, so the two must run in pairs;
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private LoginQuitBR br_login;

    @Override
    public void initData() {
        br_login = new LoginQuitBR();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.belvaren.cms.quit.login");
        filter1.addAction("com.belvaren.cms.quit");
        filter1.addAction("com.belvaren.cms.user");
        activity.registerReceiver(br_login, filter1);

        //访问网络获取频道列表
        getChildChannels();

        // The adapter is set only in setFragments, before any page can be selected, so
        // onPageSelected can read it.
        videopager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // init() runs on every selection, including a return to a page already shown.
                // onPageSelected is not reported for the page shown when the adapter is first set,
                // so that first page's init() is not called here.
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);

                frag.init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void getChildChannels() {
        Map<String, String> map = new HashMap<String, String>();
        // The fixed tid "34" is the parent column whose children become the tabs.
        map.put("tid", "34");

        Factory.provideHttpService_Java().newsColumnsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChildsEntity, Boolean>() {
                    @Override
                    public Boolean call(ChildsEntity entity) {
                        // Every response passes on; only empty or null data stops the page setup.
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChildsEntity>() {
                    @Override
                    public void call(ChildsEntity bean) {
                        // With null or empty data no adapter is set, so the pager and the tabs
                        // stay empty.
                        if (bean.data != null && bean.data.size() > 0) {
                            setFragments(bean.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }


    /**
     * 根据频道的列表 生成对应的fragment
     *
     * @param data
     */
    private void setFragments(List<ChildsBean> data) {
        // The list is rebuilt on each call, and i is passed on as the fragment's index. For
        // example, columns with tids "35" and "37" give a NewsItemFragment at index 0 and then a
        // TVFragment.
        fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewsChannelBean bean = new NewsChannelBean();
            bean.setTid(data.get(i).getTidX());
            bean.setCnname(data.get(i).getCnname());
            if ("37".equals(data.get(i).getTidX())) {
                //电视栏目
                TVFragment fragment_tv = TVFragment.newInstance();
                fragment_tv.setTitle(bean.getCnname());
                fragments.add(fragment_tv);
            } else {
                NewsItemFragment fragment_video = NewsItemFragment.newInstance(i, bean, true);
                fragment_video.setTitle(bean.getCnname());
                fragments.add(fragment_video);
            }
        }
        // A new adapter is made on each call, using the fm field from BaseFragment.
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        videopager.setAdapter(adapter);
        adapter.setFragments(fragments);
        // The limit equals the page count, so every page stays alive while swiping; five columns
        // give a limit of five.
        videopager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, matching the registration in initData.
        activity.unregisterReceiver(br_login);
        super.onDestroyView();
    }

    /**
     * Resets the avatar to the default drawable after either logout action.
     */
    private void setQuit() {
        home_my.setImageResource(R.drawable.home_mynew);
    }


    /**
     * Reloads the avatar only if a user is now stored; otherwise the current image stays.
     */
    private void setLogin() {
        if(spu.getUser()!=null) {
            Glide.with(activity)
                    .load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_mynew).into(home_my);
        }
    }

    @OnClick({R.id.home_my, R.id.main_newspaper_iv})
    public void doclick(View view) {
        switch (view.getId()){
            case R.id.home_my:
                PageCtrl.start2HomeMyActivity(activity);
                break;
            case R.id.main_newspaper_iv:
                PageCtrl.start2NewsPaperNewActivity(activity);
                break;
            default:
                break;
        }
    }

    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Only the three filtered actions reach this receiver, so action is one of them here;
            // both quit actions are handled the same way.
            if (action.equals("com.belvaren.cms.user")) {
                setLogin();
            } else if (action.equals("com.belvaren.cms.quit")) {
                setQuit();
            } else if (action.equals("com.belvaren.cms.quit.login")) {
                setQuit();
            }
        }
    }
}
