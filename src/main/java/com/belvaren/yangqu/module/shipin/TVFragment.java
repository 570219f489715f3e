/*
 * Shows a grid of live TV entries with a player above it that plays the link of the first listed
 * entry or of a tapped one. A refresh asks the list service for page 1 and keeps that page in
 * firstlist. It then asks for page 2 and merges both pages in setListData, while load-more asks
 * for the next page and appends it. The fields page, mFlagRefresh, firstrequested and firstlist
 * are shared by these callbacks; they decide which page is sent, whether the refresh header or the
 * load-more footer is closed, and whether data replaces or extends the list. The player is
 * released when the fragment stops, pauses, is hidden, gets a StopPlayEvent or refreshes.
 */
package com.belvaren.yangqu.module.shipin;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CustomControllerForNiceVideo;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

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
 * Acts as its own listener for grid item taps, pull-to-refresh and load-more, so every network
 * reply updates the same fields and views.
 */
public class TVFragment extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.myvideo)
    NiceVideoPlayer mVideoPlayer;

    @BindView(R.id.tv_refresh)
    SmartRefreshLayout video_refresh;
    @BindView(R.id.tv_list)
    RecyclerView tv_list;

    private TVListAdapter adapter;

    private String mTitle;

    private CustomControllerForNiceVideo controller;

    private String[] names = {"CCTV1高清", "CCTV2高清", "CCTV3高清", "CCTV4高清", "CCTV5高清", "CCTV5+高清", "CCTV6高清"};

    private String[] urls = {"http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8",
            "",
            "http://ivi.bupt.edu.cn/hls/cctv3hd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv4hd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv5hd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv5phd.m3u8",
            "http://ivi.bupt.edu.cn/hls/cctv6hd.m3u8"};

    /**
     * Number of the page sent as reqPagenum. After a refresh it stands at 2, because page 1 and
     * page 2 are both fetched, and each load-more adds 1 before asking.
     */
    private int page = 1;
    /**
     * True during a pull-to-refresh or the initial load, false during load-more. Replies read it
     * to choose between replacing the list and closing the header, or appending and closing the
     * footer.
     */
    private boolean mFlagRefresh = true;

    private CircleHeader_yong circleHeader_yong;

    private boolean firstrequested = false;//是否获取到总是滚动的数据
    /**
     * Items of page 1 from the last refresh. They are put in front of page 2 on a refresh, or
     * shown alone when the page-2 request answers 209.
     */
    private List<NewsBean> firstlist = new ArrayList<>();

    public static final TVFragment newInstance() {
        return new TVFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_fragment_tv;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);

        mVideoPlayer.setPlayerType(222); // player engine type
        controller = new CustomControllerForNiceVideo(activity);
        mVideoPlayer.setController(controller);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);//垂直方向3列
        tv_list.setLayoutManager(layoutManager);

        //自定义刷新头部
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        video_refresh.setRefreshHeader(circleHeader_yong);
        video_refresh.setOnRefreshListener(this);
        //上啦加载适配器
        video_refresh.setOnLoadmoreListener(this);
        // Starts with no data; the grid is filled only once a reply reaches setListData or the 209
        // branch of getTVList.
        adapter = new TVListAdapter(null);
        tv_list.setAdapter(adapter);
        // Taps on each item's root view, registered in TVListAdapter.convert, arrive in
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Resets the paging state the same way onRefresh does, except that the player is not
        // released, so the first load follows the refresh path.
        mFlagRefresh = true;
        firstrequested = false;
        page = 1;
        getFirstTVList();
    }

    /**
     * Fetches page 1 and, whatever the reply code, moves on to page 2 through getTVList. Only an
     * error from the request stops the chain, and its handler just closes the header or footer.
     */
    private void getFirstTVList() {
        // Replaced with an empty list first so that a failed or empty reply cannot leave the
        // previous refresh's items to be added again.
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        // The same fixed list id as in getTVList, so both requests read pages of one list.
        map.put("tid", "37");
        map.put("reqPagenum", page + "");//请求第几页
        // The user id is added only when spu holds a user; otherwise the request carries just the
        // list id and the page.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        // The request runs on an IO thread and the reply is handled on the main thread, because
        // the callbacks touch views and the adapter.
        Factory.provideHttpService_Java()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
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
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        if ("200".equals(entity.code)) {
                            // Only a 200 reply with at least one item marks page 1 as received. An
                            // empty or failed reply leaves firstrequested false, so setListData
                            // shows page 2 alone.
                            if (entity.data != null && entity.data.size() > 0) {
                                firstlist = entity.data;
                                firstrequested = true;
                            }
                        }
                        // Moves from 1 to 2 before the second request. For example, a refresh
                        // sends reqPagenum 1 here and then 2 from getTVList.
                        page++;
                        getTVList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a refresh only the header is closed and no list request follows, so
                        // the grid keeps its previous items.
                        if (mFlagRefresh) {
                            if (video_refresh != null) {
                                video_refresh.finishRefresh();
                            }
                        } else {
                            video_refresh.finishLoadmore(false);
                            adapter.loadMoreFail();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Fetches the page held in page, both as the second step of a refresh and for each load-more.
     * When a load-more fails it rolls page back by one, so the same page is asked for again.
     */
    private void getTVList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("tid", "37");
        map.put("reqPagenum", page + "");//请求第几页
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }


        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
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
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        disMissDialog_index();
                        disMissDialog();
                        // A refresh closes the header here. For load-more, a "200" reply is ended
                        // by setListData and any other reply closes the footer here.
                        if (mFlagRefresh) {
                            video_refresh.finishRefresh();
                        } else if (!"200".equals(entity.code)) {
                            video_refresh.finishLoadmore("209".equals(entity.code));
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else if ("209".equals(entity.code)) {
                            if (mFlagRefresh && firstlist != null && firstlist.size() > 0) {
                                //下啦刷新
                                if (firstlist.get(0).getLive_detail() != null) {
                                    mVideoPlayer.setVisibility(View.VISIBLE);
                                    mVideoPlayer.setUp(firstlist.get(0).getLive_detail().getLink(), null);
                                    controller.setTitle(firstlist.get(0).getTitle());
                                    Glide.with(activity).load(firstlist.get(0).getLive_detail().getThumb())
                                            .into(controller.imageView());
                                } else {
                                    mVideoPlayer.setVisibility(View.GONE);
                                }

                                adapter.setNewData(firstlist);
                            }
                            adapter.loadMoreEnd();
                        } else {
                            // For any other code, a load-more undoes its page++ so the next
                            // attempt asks for the same page. For example, page goes from 3 back
                            // to 2 after a failed request for page 3.
                            if (!mFlagRefresh) {
                                page--;
                            }
                            adapter.loadMoreFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh) {
                            if (video_refresh != null) {
                                video_refresh.finishRefresh();
                            }
                        } else {
                            // Same rollback as for a non-200 reply: the footer reports failure and
                            // page returns to the last page that loaded.
                            page--;
                            video_refresh.finishLoadmore(false);
                            adapter.loadMoreFail();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Applies a 200 reply. On a refresh it replaces the adapter data and points the player at the
     * first row; on load-more it appends and closes the footer.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            if (firstrequested) {
                if (list != null) {
                    // Changes the received page-2 list so that page 1 comes first. For example, 4
                    // saved items and 6 new ones give 10 rows, and the player then looks at the
                    // first saved item.
                    list.addAll(0, firstlist);
                }
                // The player is shown only when the first row has live detail. An empty list, or a
                // first row without live detail, hides the player.
                if (list != null && list.size() > 0 && list.get(0).getLive_detail() != null) {
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    mVideoPlayer.setUp(list.get(0).getLive_detail().getLink(), null);
                    controller.setTitle(list.get(0).getTitle());
                    Glide.with(activity).load(list.get(0).getLive_detail().getThumb())
                            .into(controller.imageView());
                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                }
                adapter.setNewData(list);
            } else {
                // Without a saved page 1, the same check runs on the page-2 list alone.
                if (list != null && list.size() > 0 && list.get(0).getLive_detail() != null) {
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    mVideoPlayer.setUp(list.get(0).getLive_detail().getLink(), null);
                    controller.setTitle(list.get(0).getTitle());
                    Glide.with(activity).load(list.get(0).getLive_detail().getThumb())
                            .into(controller.imageView());
                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                }
                adapter.setNewData(list);
            }

        } else {
            // Load-more appends without touching the player, and this is the only place where a
            // successful load-more closes its footer.
            adapter.addData(list);
            video_refresh.finishLoadmore();
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases whatever player the manager holds, so playback does not go on after the
        // fragment stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter that raised the click, which is the TVListAdapter
        // set in initView.
        NewsBean bean = (NewsBean) adapter.getData().get(position);
        if (bean != null && bean.getLive_detail() != null) {
            // The current player is released before the tapped item's link is set up and started.
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            mVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.setUp(bean.getLive_detail().getLink(), null);
            controller.setTitle(bean.getTitle());
            Glide.with(activity).load(bean.getLive_detail().getThumb()).into(controller.imageView());
            mVideoPlayer.start();
            ((TVListAdapter) adapter).setPlayPosition(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view releases the player; becoming visible again does not restart it.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    @Override
    public void onPause() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Any StopPlayEvent posted on the default bus releases the player here.
     */
    @Subscribe
    public void onEventMainThread(StopPlayEvent event) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same reset as initData plus a release of the player, so the player is set up fresh for
        // the new first row.
        mFlagRefresh = true;
        page = 1;
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        firstrequested = false;
        getFirstTVList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (video_refresh != null) {
            // Closes the header in case a refresh is still running. mFlagRefresh is about to
            // become false, so the refresh reply would no longer close the header itself.
            video_refresh.finishRefresh();
        }
        mFlagRefresh = false;
        // Moves to the next page. For example, after a refresh page is 2, so the first load-more
        // asks for page 3.
        page++;
        getTVList();
    }
}
