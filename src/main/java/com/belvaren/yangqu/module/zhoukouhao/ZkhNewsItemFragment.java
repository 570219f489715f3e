/*
 * Shows a paged news list with pull-to-refresh and load-more. The "ismyfocus" argument picks the
 * feed: news from followed accounts (only for a signed-in user) or the recent-news feed.
 * newInstance stores the arguments, initView reads them back and wires the adapter, EventBus and
 * refresh header, and initData or init schedules the first fetch. getServerList sends the current
 * page and hands results to setListData, which replaces or appends rows depending on mFlagRefresh
 * and copies them into strList. Follow and unfollow clicks post a sticky DingYueEvent, and the
 * DingYueEvent and PraiseEvent handlers patch matching rows in place.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.NewBeanRead;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.utils.FitPopupUtil;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.yangqu.module.zhoukouhao.model.DyhMoreNewsListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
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
 * 新闻列表Fragment
 * 新闻item,我关注的Item
 */

public class ZkhNewsItemFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page size sent as "PageSize" and used to detect the last page: a response with fewer than
     * 15 items ends load-more.
     */
    private static final int pageSize = 15;
    /**
     * Copy of every row loaded so far, returned by getNewsContent. It is created in initData,
     * cleared on refresh and appended to on each page, so it is null until initData runs.
     */
    private List<NewsBean> strList;
    private String mTitle;
    private NewsItemListViewAdapterNew adapter;
    /**
     * True while the current request is a refresh of page 1, whose rows replace the list. False
     * for load-more, whose rows are appended and whose failure rolls page back.
     */
    private boolean mFlagRefresh;
    private CircleHeader_yong circleHeader_yong;

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;

    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    /**
     * Tab index from the arguments; 0 makes initData fetch at once instead of waiting for init.
     */
    private int position = -1;
    /**
     * 1-based page sent as "Page". Load-more increments it before the request, a refresh resets it
     * to 1, and a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Set through setIsNeedRefresh so that the next initData fetches even when position is not 0;
     * cleared whenever a fetch is scheduled.
     */
    private boolean isNeedRefresh = false;
    /**
     * Marks that a first fetch has been scheduled, so init does not schedule a second one.
     */
    private boolean isRefresh = false;
    /**
     * Chooses between the followed-accounts feed and the recent-news feed in getServerList.
     */
    private boolean ismyfocus = false;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    /**
     * initView reads both keys back through getArguments(), so the fragment has to be built here
     * for those reads to find a bundle.
     */
    public static final ZkhNewsItemFragment newInstance(int position, boolean ismyfocus) {
        ZkhNewsItemFragment f = new ZkhNewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ismyfocus", ismyfocus);
        bundle.putInt("position", position);
        f.setArguments(bundle);
        return f;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ismyfocus = getArguments().getBoolean("ismyfocus");
        position = getArguments().getInt("position");
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        initAdapter();
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        swipeNewsId.setOnRefreshListener(this);
    }


    private void initAdapter() {
        // The adapter starts with no data; rows arrive only through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false, false, true);
        //添加列表里面控件的点击事件，在adapter实现，再在这里实现具体的事件。
        adapter.setOnItemChildClickListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
    }


    @Override
    public void initData() {
        strList = new ArrayList<NewsBean>();
        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // Only the first tab, or a fragment flagged by setIsNeedRefresh, loads from here. Other
        // tabs wait for init. Setting isRefresh stops init from scheduling a second load.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A refresh flag makes the response replace the list rather than append to it.
                    mFlagRefresh = true;
                    getServerList();
                }
            }, 800);

            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    @Override
    public void init() {
        // A null RecyclerView means the views are not bound yet, so nothing is scheduled and a
        // later init call can try again.
        if (!isRefresh && recyclerNewslistId != null) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                }
            }, 100);
            isRefresh = true;
            isNeedRefresh = false;
        }

    }

    /**
     * Returns null if called before initData has created the list.
     */
    @Override
    public List<NewsBean> getNewsContent() {
        return strList;
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }


    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    //PraiseEvent是接受点赞详情界面传过来的值
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        // Every row whose nid matches gets the new praise count, and only that row is redrawn.
        // Each row's nid must be non-null, because equals is called on it.
        String nid = event.getNid();
        String praisenum = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisenum);
                adapter.notifyItemChanged(i);
                LogUtils.e("notifyitem:" + i);
            }
        }
    }

    //对列表里面控件设置点击事件，后面的if判断中的
    //newsItem_root是当前item的根布局id

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Here position is the adapter row, which shadows the tab-index field of the same name.
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);

        switch (view.getId()) {

            case R.id.newsItem_root:
                // Articles flagged isLogin "1" need a signed-in user; others go to the login
                // screen. A null or other flag opens the article directly. Each opening path saves
                // the nid as a NewBeanRead record, redraws the list and pushes the article with
                // its tid.
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {//判断是否登录
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            NewBeanRead nbr = new NewBeanRead();
                            nbr.setNid(newsBean.getNid());
                            nbr.save();
                            adapter.notifyDataSetChanged();
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                            LogUtils.e("rtype--" + newsBean.getRtype());
                        }

                    } else {
                        //无需登录的新闻
                        NewBeanRead nbr = new NewBeanRead();
                        nbr.setNid(newsBean.getNid());
                        nbr.save();
                        adapter.notifyDataSetChanged();
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    //无需登录的新闻
                    NewBeanRead nbr = new NewBeanRead();
                    nbr.setNid(newsBean.getNid());
                    nbr.save();
                    adapter.notifyDataSetChanged();
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;

            //设置文爆列表更多按钮的点击事件
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;

            //设置活动更多按钮的点击事件
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;

            //设置不感兴趣点击事件

            case R.id.lose_interest_id:
                // The popup is anchored on the tapped view. When a reason is committed, its tagid
                // is sent with the nid, and the row at the captured position is removed.
                FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, newsBean.getNid());
                fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String tagid) {
                        notLikeNews(newsBean.getNid(), tagid, position);
                    }
                });
                fitPopupUtil.getData(view);
                break;

            case R.id.dybu:
                // Tapping the button toggles the follow state of the article's account: "1" in
                // isfocus means already followed, so it unfollows.
                if (spu.getUser() != null) {
                    if ("1".equals(newsBean.getIsfocus())) {
                        docancelfocus(newsBean.getCelebrityid());
                    } else {
                        dofocus(newsBean.getCelebrityid());
                    }
                } else {
                    TUtils.toast("请先登录");
                }
                break;

            default:
                break;

        }
    }


    /**
     * Unfollows; on code "200" posts a sticky DingYueEvent, so this fragment and any subscriber
     * registered later bring their rows' isfocus in line. Any other code shows the server message.
     */
    private void docancelfocus(final String id) {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> map = new HashMap<>();
        map.put("focusid", id);

        // The uid is added only for a signed-in user; the click handler has already required one.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }


        Factory.provideHttpService().doCancelFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity listEntity) {
                        if ("200".equals(listEntity.code)) {
                            LogUtils.i("200--list>" + "成功");
                        } else {
                            LogUtils.i("200--list>" + "失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                               @Override
                               public void call(EmptyEntity listEntity) {
                                   if ("200".equals(listEntity.code)) {
                                       TUtils.toast("取消成功！");
                                       DingYueEvent dingYueEvent = new DingYueEvent();
                                       dingYueEvent.setDid(id);
                                       dingYueEvent.setDingyue(false);
                                       EventBus.getDefault().postSticky(dingYueEvent);
                                   } else {
                                       TUtils.toast(listEntity.message);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   LogUtils.i("异常-->" + throwable.toString());

                               }
                           }
                );
    }


    /**
     * Works like docancelfocus but follows the account and posts DingYueEvent with dingyue true,
     * which sets isfocus to "1" on matching rows.
     */
    private void dofocus(final String id) {
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<>();
        map.put("focusid", id);

        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }


        Factory.provideHttpService().doFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity listEntity) {
                        if ("200".equals(listEntity.code)) {
                            LogUtils.i("200--list>" + "成功");
                        } else {
                            LogUtils.i("200--list>" + "失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                               @Override
                               public void call(EmptyEntity listEntity) {
                                   if ("200".equals(listEntity.code)) {
                                       TUtils.toast("关注成功！");
                                       DingYueEvent dingYueEvent = new DingYueEvent();
                                       dingYueEvent.setDid(id);
                                       dingYueEvent.setDingyue(true);
                                       EventBus.getDefault().postSticky(dingYueEvent);
                                   } else {
                                       TUtils.toast(listEntity.message);
                                   }

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   LogUtils.i("异常-->" + throwable.toString());

                               }
                           }
                );
    }

    //不感兴趣tagid和nid
    private void notLikeNews(String nid, String tagid, final int position) {
        // On any response the row at the position captured when the popup opened is removed,
        // whatever the returned code.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("tagid", tagid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsLoseInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("notLike-->" + baseEntity.code);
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
     * 请求更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. Example: on page 2 this requests page 3; if that
        // fails, the error handler puts page back to 2, so the next attempt asks for 3 again.
        mFlagRefresh = false;
        page++;
        getServerList();
    }


    // 获取新闻列表：我的关注新闻或最新分页新闻
    public void getServerList() {
        // Both branches send Page, PageSize and, if signed in, uid. The followed-accounts branch
        // returns its rows under data.getList(), while the recent feed returns them directly in
        // data.
        if (ismyfocus) {
            // The followed-accounts feed requires a signed-in user; without one, the else branch
            // below ends the request locally.
            if (spu.getUser() != null) {
                LogUtils.i("init", "getmyFocusNewslist");
                Map<String, String> map = new HashMap<>();
                map.put("Page", page + "");
                map.put("PageSize", pageSize + "");
                if (spu.getUser() != null) {
                    map.put("uid", spu.getUser().getUid());
                    LogUtils.i("uid-->" + spu.getUser().getUid());
                }
                Factory.provideHttpService().getMYFocusNewsList(ParamUtils.getRequestParam(map))
                        .subscribeOn(Schedulers.io())
                        .filter(new Func1<DyhMoreNewsListEntity, Boolean>() {
                            @Override
                            public Boolean call(DyhMoreNewsListEntity listEntity) {
                                if ("200".equals(listEntity.code)) {
                                    LogUtils.i("200--list>" + "成功");
                                } else {
                                    LogUtils.i("200--list>" + "失败");
                                }
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DyhMoreNewsListEntity>() {
                                       @Override
                                       public void call(DyhMoreNewsListEntity listEntity) {
                                           // The refresh spinner is closed only for refresh
                                           // requests; load-more state is settled by setListData
                                           // or by the loadMoreEnd below.
                                           disMissDialog_index();
                                           if (mFlagRefresh && swipeNewsId != null) {
                                               swipeNewsId.finishRefresh();
                                           }
                                           if ("200".equals(listEntity.code)) {
                                               setListData(listEntity.data.getList());
                                               if (mFlagRefresh) {
                                                   LogUtils.i("200-->" + "saveAll");
                                               }
                                           } else {
                                               // Any code other than "200" on a refresh empties the
                                               // list, so stale rows from a previous account are
                                               // not left showing. On load-more, the existing rows
                                               // stay and paging stops.
                                               if (mFlagRefresh) {
                                                   adapter.setNewData(null);
                                                   adapter.notifyDataSetChanged();
                                               }
                                               if (swipeNewsId != null) {
                                                   swipeNewsId.finishLoadmore();
                                               }
                                               adapter.loadMoreEnd();
                                           }
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           // Any error rolls back a load-more page and calls
                                           // loadMoreFail, so the footer can retry the same page.
                                           disMissDialog_index();
                                           if (!mFlagRefresh) page--;
                                           if (mFlagRefresh && swipeNewsId != null) {
                                               swipeNewsId.finishRefresh();
                                           }
                                           LogUtils.i("异常-->" + throwable.toString());
                                           if (swipeNewsId != null) {
                                               swipeNewsId.finishLoadmore(false);
                                           }
                                           adapter.loadMoreFail();
                                       }
                                   }
                        );
            } else {
                // With no signed-in user the followed feed cannot load. The spinner is closed, a
                // pending load-more page is rolled back, and paging ends.
                disMissDialog_index();
                if (swipeNewsId != null) {
                    swipeNewsId.finishRefresh();
                }
                if (!mFlagRefresh) page--;
                adapter.loadMoreEnd();
            }
        } else {
            LogUtils.i("init", "getRecentNewslist");
            Map<String, String> map = new HashMap<>();
            map.put("Page", page + "");
            map.put("PageSize", pageSize + "");
            if (spu.getUser() != null) {
                map.put("uid", spu.getUser().getUid());
                LogUtils.i("uid-->" + spu.getUser().getUid());
            }
            // The recent feed follows the same pattern. A code other than "200" here keeps the
            // current rows even on a refresh, and only ends paging.
            Factory.provideHttpService().geRecentNewsList(ParamUtils.getRequestParam(map))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<NewsListEntity, Boolean>() {
                        @Override
                        public Boolean call(NewsListEntity listEntity) {
                            if ("200".equals(listEntity.code)) {
                                LogUtils.i("200--list>" + "成功");
                            } else {
                                LogUtils.i("200--list>" + "失败");
                            }
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NewsListEntity>() {
                                   @Override
                                   public void call(NewsListEntity listEntity) {
                                       disMissDialog_index();
                                       if (mFlagRefresh && swipeNewsId != null) {
                                           swipeNewsId.finishRefresh();
                                       }
                                       if ("200".equals(listEntity.code)) {
                                           setListData(listEntity.data);
                                           if (mFlagRefresh) {
                                               LogUtils.i("200-->" + "saveAll");
                                           }
                                       } else {
                                           if (swipeNewsId != null) {
                                               swipeNewsId.finishLoadmore();
                                           }
                                           adapter.loadMoreEnd();
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       disMissDialog_index();
                                       if (!mFlagRefresh) page--;
                                       if (mFlagRefresh && swipeNewsId != null) {
                                           swipeNewsId.finishRefresh();
                                       }
                                       LogUtils.i("异常-->" + throwable.toString());
                                       if (swipeNewsId != null) {
                                           swipeNewsId.finishLoadmore(false);
                                       }
                                       adapter.loadMoreFail();
                                   }
                               }
                    );
        }
    }


    public void setListData(List<NewsBean> list) {
        // A refresh replaces the adapter's data with this page and clears the strList copy. A
        // load-more appends this page and marks the load complete. Either way, the page is then
        // copied into strList.
        if (mFlagRefresh) {
            strList.clear();
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        for (NewsBean i : list) {
            strList.add(i);
        }

        LogUtils.i("size-->" + adapter.getData().size());
        // A page shorter than pageSize is taken as the last one. Example: with 30 items in total,
        // pages 1 and 2 return 15 each and keep paging open, and page 3 returns 0, which ends it.
        // The list must not be null, since the loop above iterates it.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("NewsItemFragmentMain", "ondestroy");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 100 ms the page goes back to 1 and a refresh fetch starts with the loading dialog
        // shown. Every response or error path of getServerList dismisses that dialog.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                LogUtils.i("refresh-->" + "1");
                showDialog_index();
                getServerList();
            }
        }, 100);
    }


    @Subscribe
    public void onEventMainThread(DingYueEvent event) {
        // The handler does nothing until the adapter exists and holds rows. Rows with a null
        // celebrityid are skipped. Every row whose account id matches is updated and redrawn,
        // because several articles can come from the same account.
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getCelebrityid() != null && adapter.getData().get(i).getCelebrityid().equals(event.getDid())) {
                    if (event.isDingyue()) {
                        adapter.getData().get(i).setIsfocus("1");
                    } else {
                        adapter.getData().get(i).setIsfocus("0");
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
