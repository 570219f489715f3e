/*
 * A fragment that shows a horizontal list of recommended subscription accounts above a ViewPager
 * of news-list fragments, with a tab row for switching pages. The "最新" page always exists; the
 * "已关注" page and its tab appear only while a user is logged in. Login and logout broadcasts
 * received by the inner LoginQuitBR rebuild the page list, reset the avatars and refetch the
 * account list. EventBus events update the followed flag of matching list items. The EventBus
 * registration spans onCreate to onDestroy, while the broadcast receiver and the pending list
 * request live from initData to onDestroyView.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.yangqu.module.zhoukouhao.model.DyhListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 周口号
 */
public class ZkhFragment extends BaseFragment {
    @BindView(R.id.dyh_pager)
    ViewPager dyh_pager;
    @BindView(R.id.hot_root)
    LinearLayout hot_root;
    @BindView(R.id.hot_iv)
    View hot_iv;
    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.focused_root)
    LinearLayout focused_root;
    @BindView(R.id.focused_iv)
    View focused_iv;
    @BindView(R.id.focused_tv)
    TextView focused_tv;
    @BindView(R.id.dyh_list)
    RecyclerView dyh_list;
    @BindView(R.id.home_my)
    CircleImageView home_my;
    @BindView(R.id.home_my_2)
    CircleImageView home_my_2;
    @BindView(R.id.topbar)
    QMUITopBar topBar;
    @BindView(R.id.app_bar)
    QMUIAppBarLayout app_bar;//头部
    @BindView(R.id.topbar_root)
    LinearLayout topbar_root;

    /**
     * Pages the list held in newsItemFragmentList. Index 0 is always the "最新" page and index 1 the
     * "已关注" page when present; setSelectedTab and doclick rely on that order.
     */
    private NewsFragmentPagerAdapter adapter;
    private HListViewAdapterForSubscribe adapterForSubscribe;
    private List<NewsBaseFragment> newsItemFragmentList;
    /**
     * Registered in initData and unregistered in onDestroyView, so those two calls must stay
     * paired.
     */
    private LoginQuitBR br;
    /**
     * Only the most recent account-list request is kept; getDYHData cancels the previous one so a
     * late older response never replaces the newer adapter.
     */
    private Subscription dyhSubscription;

    private ZkhNewsItemFragment hot_zkh_newsfragment;
    private ZkhNewsItemFragment focus_zkh_newsfragment;//登录后才加载这个

    /**
     * Last app bar state seen by the offset listener; null until the first callback, and used so
     * topbar_root visibility changes only on a transition.
     */
    private CollapsingToolbarLayoutState state;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    public static ZkhFragment newInstance() {
        ZkhFragment zkhFragment = new ZkhFragment();
        return zkhFragment;
    }

    /**
     * @return the layout id of this fragment's layout file
     */
    @Override
    public int setMyContentView() {
        return R.layout.layout_zkh_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists, so events
        // can arrive before the first list response; onEventMainThread checks for a missing
        // adapter.
        EventBus.getDefault().register(this);//订阅事件
    }

    /**
     * 设置数据显示
     */
    @Override
    public void initView() {
        // Both avatar views get the same user image, with the default drawable as placeholder
        // while it loads.
        if (spu.getUser() != null) {
            Glide.with(activity).load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_mynew)
                    .into(home_my);
            Glide.with(activity).load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_mynew)
                    .into(home_my_2);
        }
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset is 0 when fully expanded and grows negative as the bar scrolls up.
                // Example with a total scroll range of 300: -300 counts as collapsed and shows
                // topbar_root; -150 counts as intermediate and hides topbar_root only when the
                // previous state was collapsed.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        topbar_root.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;

                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            topbar_root.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;

                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Account list scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dyh_list.setLayoutManager(layoutManager);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        newsItemFragmentList = new ArrayList<>();
        hot_zkh_newsfragment = ZkhNewsItemFragment.newInstance(0, false);
        hot_zkh_newsfragment.setTitle("最新");
        newsItemFragmentList.add(hot_zkh_newsfragment);
        // Without a user the followed tab is made INVISIBLE rather than GONE, so it keeps its
        // place in the tab row.
        if (spu.getUser() != null) {
            focused_root.setVisibility(View.VISIBLE);
            focus_zkh_newsfragment = ZkhNewsItemFragment.newInstance(0, true);
            focus_zkh_newsfragment.setTitle("已关注");
            newsItemFragmentList.add(focus_zkh_newsfragment);
        } else {
            focused_root.setVisibility(View.INVISIBLE);
        }
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        dyh_pager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // Limit equals the page count, so every page stays alive while offscreen; setLogin
        // recomputes it after adding a page.
        dyh_pager.setOffscreenPageLimit(adapter.getCount());
        dyh_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // init() runs on a page's fragment every time that page is selected, so it must
                // tolerate repeated calls.
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                adapter.setSelectedPosition(position);
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //获取订阅号的数据
        getDYHData();

        // One receiver handles all three actions; see LoginQuitBR for how each is dispatched.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belvaren.cms.quit");
        filter.addAction("com.belvaren.cms.user");
        filter.addAction("com.belvaren.cms.quit.login");
        activity.registerReceiver(br, filter);
    }

    /**
     * 注销广播
     */
    @Override
    public void onDestroyView() {
        // Cancelling the request here stops its callback from setting an adapter on dyh_list after
        // the view is gone.
        activity.unregisterReceiver(br);
        if (dyhSubscription != null) {
            dyhSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 退出登录
     */
    private void setQuit() {
        // Avatars go back to the default drawable, and the refetch runs without a uid because the
        // user has been cleared.
        home_my.setImageResource(R.drawable.home_mynew);
        home_my_2.setImageResource(R.drawable.home_mynew);
        getDYHData();
        focused_root.setVisibility(View.INVISIBLE);
        // The followed page is removed only if its fragment is currently added; the adapter is
        // then told to refresh either way.
        if (focus_zkh_newsfragment != null && focus_zkh_newsfragment.isAdded()) {
            newsItemFragmentList.remove(focus_zkh_newsfragment);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 登录
     */
    private void setLogin() {
        if (spu.getUser() != null) {
            Glide.with(activity).load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_mynew)
                    .into(home_my);
            Glide.with(activity).load(spu.getUser().getAvatar_path())
                    .dontAnimate()
                    .placeholder(R.drawable.home_mynew)
                    .into(home_my_2);

        }
        getDYHData();
        focused_root.setVisibility(View.VISIBLE);
        // A new followed page is created on every login and appended after the "最新" page. The list
        // is handed to the adapter again before the offscreen limit is recomputed.
        focus_zkh_newsfragment = ZkhNewsItemFragment.newInstance(1, true);
        focus_zkh_newsfragment.setTitle("已关注");
        newsItemFragmentList.add(focus_zkh_newsfragment);
        adapter.setFragments(newsItemFragmentList);
        dyh_pager.setOffscreenPageLimit(adapter.getCount());
        adapter.notifyDataSetChanged();
    }

    /**
     * getTuijianDYHList 获取推荐订阅号列表
     */
    private void getDYHData() {
        LogUtils.i("init", "getTuijianDYHList");
        // Parameters sent: siteid "1", the device id, the uid only when logged in, and isflash
        // "1". ParamUtils.getRequestParam wraps them for the request.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("isflash", "1");
        if (dyhSubscription != null) {
            dyhSubscription.unsubscribe();
        }
        dyhSubscription = Factory.provideHttpService()
                .getDYHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<DyhListEntity, Boolean>() {
                    @Override
                    public Boolean call(DyhListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DyhListEntity>() {
                    @Override
                    public void call(DyhListEntity entity) {
                        // A fresh adapter is built from each response. onEventMainThread always
                        // works on the latest list.
                        adapterForSubscribe = new HListViewAdapterForSubscribe(activity, entity.data);
                        dyh_list.setAdapter(adapterForSubscribe);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and dyh_list keeps whatever adapter it had.
                        LogUtils.e("get dyhlist faile" + throwable.toString());
                    }
                });
    }

    /**
     * 选择标签样式
     *
     * @param position 选中的页面位置
     */
    private void setSelectedTab(int position) {
        // Both tabs are reset to the unselected color and hidden indicator first. Then one is
        // highlighted: position 0 selects the hot tab, and any other position (e.g. 1) selects the
        // followed tab.
        TextView selectedTV;
        View selectedIV;
        hot_tv.setTextColor(Color.parseColor("#777777"));
        focused_tv.setTextColor(Color.parseColor("#777777"));
        hot_iv.setVisibility(View.INVISIBLE);
        focused_iv.setVisibility(View.INVISIBLE);
        if (position == 0) {
            selectedTV = hot_tv;
            selectedIV = hot_iv;
        } else {
            selectedTV = focused_tv;
            selectedIV = focused_iv;
        }
        selectedTV.setTextColor(Color.parseColor("#222222"));
        selectedIV.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.home_my,
            R.id.home_my_2,
            R.id.news_search,
            R.id.hot_root,
            R.id.focused_root,
            R.id.viewmore_zkh,
            R.id.main_newspaper_iv,
            R.id.main_newspaper_iv_2,
            R.id.news_search2})
    public void doclick(View view) {
        // Pairs of ids share one action. Tab clicks only move the pager; the tab styling is then
        // updated by onPageSelected.
        switch (view.getId()) {
            case R.id.home_my:
            case R.id.home_my_2:
                PageCtrl.start2HomeMyActivity(activity);
                break;
            case R.id.news_search:
            case R.id.news_search2:
                PageCtrl.start2SearchActivity(activity);
                break;
            case R.id.hot_root:
                dyh_pager.setCurrentItem(0);
                break;
            case R.id.focused_root:
                dyh_pager.setCurrentItem(1);
                break;
            case R.id.viewmore_zkh:
                LogUtils.e("view more clicked");
                Intent intent = new Intent(activity, MoreDYHActivity.class);
                startActivity(intent);
                break;
            case R.id.main_newspaper_iv:
            case R.id.main_newspaper_iv_2:
                PageCtrl.start2NewsPaperNewActivity(activity);
                break;
        }
    }

    /**
     * 注销事件
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 订阅状态变化时更新推荐订阅号列表中对应条目
     *
     * @param event 订阅事件
     */
    @Subscribe
    public void onEventMainThread(DingYueEvent event) {
        // Scans every item without stopping at the first match, so all items whose id equals
        // event.getDid() get isfocus "1" or "0" and are redrawn. Nothing happens before the first
        // list response arrives.
        if (adapterForSubscribe != null && adapterForSubscribe.getData().size() > 0) {
            for (int i = 0; i < adapterForSubscribe.getData().size(); i++) {
                if (adapterForSubscribe.getData().get(i).getId() != null
                        && adapterForSubscribe.getData().get(i).getId().equals(event.getDid())) {
                    if (event.isDingyue()) {
                        adapterForSubscribe.getData().get(i).setIsfocus("1");
                    } else {
                        adapterForSubscribe.getData().get(i).setIsfocus("0");
                    }
                    adapterForSubscribe.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 登录的广播
     */
    public class LoginQuitBR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "com.belvaren.cms.user" triggers setLogin, while "com.belvaren.cms.quit" and
            // "com.belvaren.cms.quit.login" both trigger setQuit and differ only in the log line.
            String action = intent.getAction();
            if (action.equals("com.belvaren.cms.user")) {
                setLogin();
            } else if (action.equals("com.belvaren.cms.quit")) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals("com.belvaren.cms.quit.login")) {
                setQuit();
                LogUtils.i("setquitlogin");
            }
        }
    }


}
