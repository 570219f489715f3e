/*
 * Shows one news channel's list in a pull-to-refresh RecyclerView, with up to two header views
 * above it: a flash carousel and a row of sub-column items. Every full load runs
 * getFirstServerList, which fetches the current page into firstlist, advances page and chains into
 * getServerList for the next page. getServerList then fills the adapter through setListData and,
 * on a refresh, also calls getFlash. getFuWuList runs beside this chain and adds or updates the
 * sub-column header. The shared fields mFlagRefresh, page, firstrequested, topnum and the
 * isFirstLoad pair coordinate these asynchronous callbacks, and EventBus praise events patch
 * matching rows in place.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.custorm.swiperefreshhelper.SwipeRefreshHelper_1;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.ChildsEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.model.news.NewsFlashEntity;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsColumsViewAdapter;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.utils.FitPopupUtil;
import com.belvaren.yangqu.module.news.view.TopViewNewsColumns;
import com.belvaren.yangqu.module.news.view.TopViewPagerView;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.net.MyCallback;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own pull-to-refresh listener, adapter child-click listener, load-more listener and
 * sub-column click target, so each of those callbacks arrives at a method of this class.
 */
public class NewsColumnsItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, TopViewNewsColumns.ColumsItemClick {

    @BindView(R.id.city_item_recycleView)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.load_img_id)
    ImageView load_img_id;

    private CircleHeader_yong circleHeader_yong;
    @BindView(R.id.city_item_refresh)
    SmartRefreshLayout swipeNewsId;

    /**
     * Created in initView; onDestroy stops its animationDrawable, so initView must have run before
     * the fragment is destroyed.
     */
    SwipeRefreshHelper_1 helper_1;
    private NewsColumsViewAdapter topadapter;
    /**
     * Created in initAdapter, then replaced in getFlash when the carousel header is first added;
     * later refreshes and removals act on that replacement instance.
     */
    private TopViewPagerView topViewPagerView;

    private TopViewNewsColumns topViewNewsColumns;

    private NewsItemListViewAdapterNew adapter;

    private String mTitle;
    /**
     * The two isFirstLoad flags decide whether a header must be added (true) or only refreshed
     * (false); onDestroyView and onDestroy set both back to true.
     */
    private Boolean isFirstLoadFlash = true;
    private Boolean isFirstLoadFuWu = true;
    private NewsChannelBean channelbean;
    /**
     * Stays -1 until initView reads it from the arguments; the tab at position 0 starts loading
     * from initData without waiting for init.
     */
    private int position = -1;

    /**
     * True while a pull-to-refresh load is running, so results replace the list; false during
     * load-more, so results are appended and an error rolls page back.
     */
    private boolean mFlagRefresh;

    private String tid;
    Unbinder unbinder1;
    /**
     * Page number sent as reqPagenum. A refresh starts at 1, getFirstServerList asks for page 1
     * and moves to 2, and getServerList asks for page 2, so the next load-more asks for 3.
     */
    private int page = 1;
    /**
     * Count of headers added: getFlash sets it to 1 and getFuWuList adds one. onEventMainThread
     * reads it to offset row positions.
     */
    private int topnum = 0;
    /**
     * Set through setIsNeedRefresh so that initData also loads a tab whose position is not 0.
     */
    private boolean isNeedRefresh = false;
    /**
     * Marks that a first load has already been scheduled, so init does not schedule another;
     * onItemClick clears it to force a reload.
     */
    private boolean isRefresh = false;
    private boolean flashFlag = true;
    private boolean newsFlag = true;
    /**
     * True only when the first-page request returned code "200" with at least one item;
     * setListData then puts firstlist in front of the second page.
     */
    private boolean firstrequested = false;
    private List<NewsBean> firstlist = new ArrayList<>();

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newscolumns_item;
    }

    /**
     * Puts the position and the channel bean into the arguments; initView casts "bean" back to
     * NewsChannelBean and reads its tid, so the bean must not be null.
     */
    public static NewsColumnsItemFragment newInstance(int position, NewsChannelBean newsport) {
        NewsColumnsItemFragment f = new NewsColumnsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsport);
        f.setArguments(bundle);
        return f;
    }


    /**
     * Resets paging state, reads the arguments, builds the list, adapter and refresh header, then
     * registers for EventBus. The isRegistered check stops a repeated initView from registering
     * twice, which EventBus rejects with an exception.
     */
    @Override
    public void initView() {
        topnum = 0;
        page = 1;
        isRefresh = false;
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        tid = channelbean.getTid();
        position = getArguments().getInt("position");
        position = getArguments().getInt("position");
        helper_1 = new SwipeRefreshHelper_1(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        initAdapter();
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        swipeNewsId.setOnRefreshListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initAdapter() {
        //顶部轮播图
        topViewPagerView = TopViewPagerView.Instance(activity);
        adapter = new NewsItemListViewAdapterNew(activity, null, true);
        adapter.setOnItemChildClickListener(this);
        // Binding load-more to this RecyclerView makes scrolling to the end of the data call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);

    }


    /**
     * Only the first tab, or one flagged by setIsNeedRefresh, loads here, after an 800 ms delay.
     * isRefresh is set at once, before the runnable runs, so a following init call does not
     * schedule a second load.
     */
    @Override
    public void initData() {
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mFlagRefresh = true;
                    firstrequested = false;
                    getFirstServerList();
                    getFuWuList();
                }
            }, 800);

            isRefresh = true;
            isNeedRefresh = false;
        }

    }


    /**
     * Schedules one full load 100 ms later if none has been scheduled yet. The null check skips
     * the load while the views are not bound. onItemClick also comes here after clearing
     * isRefresh.
     */
    @Override
    public void init() {
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mFlagRefresh = true;
                    firstrequested = false;
                    getFirstServerList();
                    getFuWuList();

                }
            }, 100);

            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }


    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * The position is the data index of the tapped row. It is passed on to notLikeNews so that row
     * can be removed once the server answers.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.lose_interest_id:
                //不感兴趣
                FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, newsBean.getNid());
                // The reason chosen in the popup is sent to the server as tagid.
                fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String reason) {
                        notLikeNews(newsBean.getNid(), reason, position);
                    }
                });
                fitPopupUtil.getData(view);
                break;
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;

        }

    }

    /**
     * Sends the nid, the device UUID, the reason as tagid, the uid when a user is logged in, and
     * siteid "1". On any response the row at position is removed. On an error the failure is only
     * logged.
     */
    private void notLikeNews(String nid, String tagid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");
        Factory.provideHttpService().newsLoseInterest(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("notLike-->" + baseEntity.code);
                        // Removal does not depend on baseEntity.code, so a response with a
                        // non-success code still removes the row.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }


    /**
     * Scans the whole list, and every item whose nid matches gets the new praise count. When
     * topnum shows a header was added, the notified row is shifted by one. For example, data index
     * 3 becomes row 4 below the header row.
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent praiseEvent) {
        String nid = praiseEvent.getNid();
        String praisenum = praiseEvent.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum);
        LogUtils.e("topnum:" + topnum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                //找到点赞的那条信息，更新
                adapter.getData().get(i).setPraisecount(praisenum);
                if (topnum > 0) {
                    adapter.notifyItemChanged(i + 1);
                } else {
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {

        // Ends any refresh animation that is still running so it does not stay visible during
        // load-more.
        if (swipeNewsId != null) {
            swipeNewsId.finishRefresh();
        }
        // Switches to append mode and advances page; getServerList moves page back if this request
        // fails.
        mFlagRefresh = false;
        page++;

        getServerList();
    }


    /*获取新闻列表数据*/
    public void getFirstServerList() {
        // Starts a full load. It clears firstlist and requests the current page. The page is kept
        // only if the code is "200" and the data is not empty. Then page is advanced and
        // getServerList is called, whatever the code. On an error the chain stops: dialogs are
        // closed, the refresh ends and load-more is marked failed.
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        map.put("reqPagenum", page + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if ("200".equals(newsListEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity o) {

                        if ("200".equals(o.code) && o.data != null && o.data.size() > 0) {
                            firstlist = o.data;
                            firstrequested = true;
                        }
                        // Advancing here makes getServerList ask for the page after the one just
                        // stored, such as page 2 after page 1.
                        page++;
                        getServerList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        disMissDialog_index();
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();

                    }
                });

    }

    /*获取新闻列表数据*/
    public void getServerList() {
        // Requests the current page. On a refresh it also reloads the flash header and ends the
        // refresh animation. A "200" response goes to setListData. On "209", a refresh still shows
        // firstlist alone if it had items. Every other code ends load-more.
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        map.put("reqPagenum", page + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if ("200".equals(newsListEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity o) {

                        disMissDialog_index();
                        disMissDialog();
                        if (mFlagRefresh) {
                            getFlash();
                            swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(o.code)) {
                            setListData(o.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                            }
                        } else {
                            // For example, if page 1 returned 8 items and page 2 returns "209", a
                            // refresh shows those 8 items and then marks the list as ended.
                            if ("209".equals(o.code)) {
                                if (mFlagRefresh) {
                                    if (firstlist != null && firstlist.size() > 0) {
                                        adapter.setNewData(firstlist);
                                    }
                                }

                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();

                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        disMissDialog_index();
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        } else {
                            // Only load-more undoes its page++, so a retry asks for the same page
                            // again. A refresh keeps the page set by getFirstServerList.
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());


                        adapter.loadMoreFail();

                    }
                });

    }

    /*获取本地服务数据*/
    private void getFuWuList() {
        // Uses channelbean's tid and not the tid field, so after onItemClick switches sub-columns
        // this header still comes from the channel the fragment was created with.
        Map<String, String> map = new HashMap<>();
        map.put("tid", channelbean.getTid());

        Factory.provideHttpService_Java().newsColumnsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChildsEntity, Boolean>() {
                    @Override
                    public Boolean call(ChildsEntity newsColumnsRecommendEntity) {
                        if ("200".equals(newsColumnsRecommendEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChildsEntity>() {
                    @Override
                    public void call(ChildsEntity o) {
                        // The first response with items builds the header and adds it at index 1,
                        // after the carousel at index 0, and counts it in topnum. An empty first
                        // response leaves the flag true, so a later load can still add the header.
                        // Once the header exists, later responses only refresh its data.
                        if (isFirstLoadFuWu) {
                            LogUtils.i("getFuwulist-->2");
                            if (o.data != null && o.data.size() > 0) {
                                LogUtils.i("getFuwulist-->3");
                                topViewNewsColumns = TopViewNewsColumns.instance(activity, o.data, NewsColumnsItemFragment.this);
                                topadapter = new NewsColumsViewAdapter(activity, o.data);
                                adapter.addHeaderView(topViewNewsColumns.getView(), 1);
                                topnum++;
                                isFirstLoadFuWu = false;
                            }
                        } else {
                            LogUtils.i("getFuwulist-->4");
                            topViewNewsColumns.refreshData(o.data);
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
     * 获取数据,刷新之类的设置数据适配器
     */
    public void setListData(List<NewsBean> mNewslist) {
        // On a refresh the list is replaced. If firstrequested is set, firstlist is inserted at
        // the front of mNewslist in place; for example, 10 items from page 1 and 10 from page 2
        // give 20 rows. In load-more mode the items are appended and the load-more footer is
        // reset.
        if (mFlagRefresh) {
            if (firstrequested) {
                mNewslist.addAll(0, firstlist);
                adapter.setNewData(mNewslist);
            } else {
                adapter.setNewData(mNewslist);

            }

        } else {
            adapter.addData(mNewslist);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    private void getFlash() {
        // Fetches the carousel items through an enqueued call and parses the raw response text
        // with Gson.
        LogUtils.i("init", "tid:+" + channelbean.getTid() + "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        Factory.provideHttpServiceNew().newsFlashlist(ParamUtils.getRequestParam(map)).enqueue(new MyCallback() {
            @Override
            public void RequestSucceed(String responemsg) {
                NewsFlashEntity flashEntity = new Gson().fromJson(responemsg, NewsFlashEntity.class);
                LogUtils.e("flash.size():" + (flashEntity.data != null ? flashEntity.data.size() : 0));
                // The first non-empty result creates a new carousel, adds it as header index 0,
                // sets topnum to 1 and scrolls to the top so the carousel is visible. After that,
                // non-empty results refresh the carousel and an empty result removes it and
                // re-arms the flag.
                if (isFirstLoadFlash) {
                    if (flashEntity.data != null && flashEntity.data.size() > 0) {
                        isFirstLoadFlash = false;
                        topViewPagerView = TopViewPagerView.Instance(activity);
                        adapter.addHeaderView(topViewPagerView.getView(), 0);
                        topnum = 1;
                        topViewPagerView.reFreshFlashData(flashEntity.data);
                        if (recyclerNewslistId != null) {
                            recyclerNewslistId.scrollToPosition(0);
                        }
                    }

                } else {
                    if (flashEntity.data != null && flashEntity.data.size() > 0) {
                        topViewPagerView.reFreshFlashData(flashEntity.data);
                    } else {
                        isFirstLoadFlash = true;
                        adapter.removeHeaderView(topViewPagerView.getView());
                    }
                }
            }

            @Override
            public void RequestFailed(String code, String message) {
                // A "209" code also removes an existing carousel and re-arms the flag. The null
                // checks skip the removal when the adapter or carousel view is missing.
                if ("209".equals(code)) {
                    if (!isFirstLoadFlash) {
                        LogUtils.e("无数据");
                        if (!(adapter == null || topViewPagerView == null || topViewPagerView.getView() == null)) {
                            isFirstLoadFlash = true;
                            adapter.removeHeaderView(topViewPagerView.getView());
                        }
                    }

                }
                LogUtils.e("code:" + code + ",message:" + message);
            }
        });
    }


    /**
     * Resetting both flags makes a recreated fragment add its headers again and not try to refresh
     * headers it no longer has.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("NanningItemFragment:onDestroyed!");
        helper_1.animationDrawable.stop();
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getFuWuList();
                firstrequested = false;
                getFirstServerList();

            }
        }, 200);
    }

    /**
     * Unregisters what initView registered. The flags are reset because initView builds a new
     * adapter with no headers, so both headers must be added again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isFirstLoadFlash = true;
        isFirstLoadFuWu = true;

    }

    /**
     * Binds the ButterKnife fields to the view inflated by the base class; the fields are null
     * until this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(String tid) {
        LogUtils.i("tid-->" + tid);
        this.tid = tid;
        page = 1;
        isRefresh = false;
        init();

    }
}
