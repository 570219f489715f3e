/*
 * Shows a paged news list for the tid passed in the intent, with pull-down refresh and load-more.
 * An initial load or a refresh first fetches page 1 into firstlist, then chains to getServerList
 * for page 2, and setListData puts page 1 in front of page 2 as the adapter's new data. Load-more
 * then fetches each following page and appends it. The page, mFlagRefresh, firstrequested and
 * firstlist fields are shared by these callbacks, and mFlagRefresh decides whether a result
 * replaces or extends the list and whether a failure rolls page back.
 */
package com.belvaren.yangqu.module.service.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.NewBeanRead;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.utils.FitPopupUtil;
import com.belvaren.yangqu.module.service.adapter.JustTitleNewsListAdapter;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
 * Acts as its own listener for row child clicks, pull-down refresh and adapter load-more, so all
 * three paths read and change the same paging fields.
 */
public class NewsListActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    private CircleHeader_yong circleHeader_yong;
    // 请求第几页数据，默认第一页
    private int page = 1;

    private JustTitleNewsListAdapter adapter;
    private String tid;
    private String title;
    // 判断用户是否经行下拉刷新的动作
    private boolean mFlagRefresh;
    /**
     * Set only when page 1 came back with code 200 and at least one item; setListData prepends
     * firstlist only while it is true, and each refresh clears it.
     */
    private boolean firstrequested = false;
    /**
     * Items of page 1, kept until page 2 answers so they can be placed ahead of it.
     */
    private List<NewsBean> firstlist = new ArrayList<>();

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        // tid is sent as the "tid" parameter of every list request.
        tid = getIntent().getStringExtra("tid");
        title = getIntent().getStringExtra("title");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(linearLayoutManager);

        // Starts with no data; rows appear only once setListData or the 209 branch sets new data.
        adapter = new JustTitleNewsListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        swipeNewsId.setOnRefreshListener(this);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the user
        // scrolls near the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);

        //circleHeader
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);

        // An absent or empty title extra sets an empty toolbar title instead of leaving the
        // layout's text.
        if (!TextUtils.isEmpty(title)) {
            title_toolbar.setText(title);
        } else {
            title_toolbar.setText("");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Same reset as onRefresh: the load replaces the list, any earlier page 1 is dropped, and
        // requests restart from page 1.
        mFlagRefresh = true;
        firstrequested = false;
        page = 1;
        getFirstServerList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the switch, so every branch works on the row at the clicked
        // position.
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.lose_interest_id://点击不感兴趣按钮.
                FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, newsBean.getNid());
                fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String result) {
                        // The popup's result is sent as the tagid of the lose-interest request,
                        // together with the position captured at click time.
                        notLikeNews(newsBean.getNid(), result, position);
                    }
                });
                fitPopupUtil.getData(view);
                break;
            case R.id.rl_root_id:
            case R.id.zhengce_item_root:
            case R.id.newsItem_root:
                // Any playing video is stopped before the item is opened.
                VideoPlayerHelper.getInstance().stop();
                if (newsBean.getIsLogin() != null) {
                    // Only items whose isLogin is exactly "1" need a signed-in user; without one
                    // the login screen opens and the item is neither saved as read nor opened. A
                    // null or any other value opens the item directly.
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                            break;
                        }
                        NewBeanRead nbr = new NewBeanRead();
                        nbr.setNid(newsBean.getNid());
                        // Saving a NewBeanRead with the item's nid records it as read; the adapter
                        // is redrawn before the item page is pushed with its tid and the
                        // "newsitem" tag.
                        nbr.save();
                        adapter.notifyDataSetChanged();
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    } else {
                        NewBeanRead nbr = new NewBeanRead();
                        nbr.setNid(newsBean.getNid());
                        nbr.save();
                        adapter.notifyDataSetChanged();
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    NewBeanRead nbr = new NewBeanRead();
                    nbr.setNid(newsBean.getNid());
                    nbr.save();
                    adapter.notifyDataSetChanged();
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;
            case R.id.ll_more_id://更多问吧点击事件.
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
        }
    }

    /**
     * 不喜欢该新闻.
     */
    private void notLikeNews(String nid, String tagid, final int position) {
        // The request carries nid, device id and tagid, plus the uid only when a user is signed
        // in.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");
        Factory.provideHttpService().newsLoseInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(final BaseEntity entity) {
                        // The row at the stored position is removed for any returned code; only a
                        // thrown error leaves the list unchanged.
                        LogUtils.i("notLike-->" + entity.code);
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

    @Override
    public void onLoadMoreRequested() {
        if (swipeNewsId != null) {
            // Ends any pull-down animation still running; clearing mFlagRefresh makes
            // getServerList append its page and roll page back on failure.
            swipeNewsId.finishRefresh();
        }
        mFlagRefresh = false;
        // Page is raised before the request and lowered again if the load-more fails, so a retry
        // after loadMoreFail asks for the same page.
        page++;
        getServerList();
    }

    /**
     * 请求第一次的列表数据
     */
    public void getFirstServerList() {
        // A new empty list on each call means a page 1 that fails or comes back empty leaves
        // nothing to prepend.
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        // page is 1 here on both entry paths, initData and onRefresh.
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
                        // Both branches return true, so every response reaches the subscriber; the
                        // code is only logged here and checked again there.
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
                    public void call(NewsListEntity newsListEntity) {
                        // Only a 200 with items keeps page 1; any other answer still goes on to
                        // page 2, which then fills the list by itself.
                        if ("200".equals(newsListEntity.code)) {
                            if (newsListEntity.data != null && newsListEntity.data.size() > 0) {
                                firstlist = newsListEntity.data;
                                firstrequested = true;
                            }
                        }
                        // Raises page to 2 and chains the second request, so a first load shows
                        // two pages together: 10 items on page 1 and 10 on page 2 give 20 rows.
                        page++;
                        getServerList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error on page 1 ends the refresh and marks load-more failed
                        // without requesting page 2, leaving page at 1.
                        if (mFlagRefresh) {
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();
                            }
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 上拉加载时调用方法
     */
    public void getServerList() {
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
                    public void call(NewsListEntity newsListEntity) {
                        // In refresh mode the pull-down indicator ends as soon as page 2 answers,
                        // whatever its code.
                        if (mFlagRefresh) {
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();
                            }
                        }

                        // 200 hands the page to setListData, 209 marks the end of the data, and
                        // any other code counts as a failure.
                        if ("200".equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                            }
                        } else if ("209".equals(newsListEntity.code)) {
                            // On a refresh with no page 2, page 1 alone becomes the list; if page
                            // 1 was empty too, the previous rows stay. After a load-more, 209 only
                            // stops further loading.
                            if (mFlagRefresh) {
                                if (firstlist != null && firstlist.size() > 0) {
                                    adapter.setNewData(firstlist);
                                }
                            }
                            adapter.loadMoreEnd();
                        } else {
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
                            if (swipeNewsId != null) {
                                swipeNewsId.finishRefresh();
                            }
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * In refresh mode the page arrives as page 2, and when firstrequested the page 1 items are
     * inserted ahead of it in the same list: a firstlist of 10 and beans of 10 give 20 rows with
     * page 1 first. In load-more mode the page is appended and the load-more state is reset so the
     * next scroll can trigger again.
     */
    public void setListData(List<NewsBean> beans) {
        if (mFlagRefresh) {
            if (firstrequested) {
                beans.addAll(0, firstlist);
                adapter.setNewData(beans);
            } else {
                adapter.setNewData(beans);
            }
        } else {
            adapter.addData(beans);
            adapter.loadMoreComplete();
        }
    }


    /**
     * PraiseEvent
     */
    @Subscribe
    public void onEventMainThread(PraiseEvent event) {
        String nid = event.getNid();
        String praisenum = event.getPraisecount();
        LogUtils.e("event.getNid:" + nid + "event.getPraisecount:" + praisenum);
        LogUtils.e("adapter.getData.size:" + adapter.getData().size());
        // Every row whose nid matches takes the new count and is redrawn on its own, so duplicate
        // items all update; with no match nothing changes.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getNid().equals(nid)) {
                adapter.getData().get(i).setPraisecount(praisenum);
                adapter.notifyItemChanged(i);
                LogUtils.e("notifyitem:" + i);
            }
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down runs the same two-step load as initData.
        page = 1;
        mFlagRefresh = true;
        firstrequested = false;
        getFirstServerList();
    }
}
