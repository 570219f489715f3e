/*
 * Detail screen for one channel, passed in as the "bean" intent extra: a header with logo, name
 * and article count above a paged news list inside a SmartRefreshLayout. A refresh, from initData
 * or a pull-down, resets page to 1 and reloads the header. It then chains two list requests:
 * getFirstServerList keeps page 1 in firstlist, and getServerList fetches page 2, with firstlist
 * put in front of it. Load more raises page and appends the next page. mFlagRefresh tells the
 * shared callbacks which case is running, and a failed load more moves page back.
 */
package com.belvaren.yangqu.module.xianrongmei;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.news.NewBeanRead;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.model.news.NewsChannelDetailEntity;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 大咖详情
 */
public class XRMDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.daren_pic)
    CircleImageView daren_pic;
    @BindView(R.id.daren_name)
    TextView daren_name;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.ask_bu)
    TextView ask_bu;//最新提问
    @BindView(R.id.daren_news_num)
    TextView daren_news_num;//文章数量
    @BindView(R.id.daren_news_viewnum)
    TextView daren_news_viewnum;
    private NewsItemListViewAdapterNew adapter;
    private NewsChannelBean bean;
    private CircleHeader_yong circleHeader_yong;
    /**
     * True while a refresh chain runs, false during load more. It picks which spinner to stop and
     * whether setListData replaces or appends.
     */
    private boolean mFlagRefresh = true;
    /**
     * The page number last asked for. After a full refresh it is 2: page 1 is in firstlist and
     * page 2 came from getServerList.
     */
    private int page = 1;
    /**
     * Set only when the page-1 request answers "200" with at least one item. It decides whether
     * setListData puts firstlist in front.
     */
    private boolean firstrequested = false;
    private List<NewsBean> firstlist = new ArrayList<>();//首页内容

    @Override
    public int setMyContentView() {
        return R.layout.layout_detail_dyh;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        // This screen hides the view count and the ask button, leaving only the article count in
        // the header.
        daren_news_viewnum.setVisibility(View.GONE);
        ask_bu.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        // The adapter starts with no data; setListData fills it once the requests answer.
        adapter = new NewsItemListViewAdapterNew(activity, null, false, false, false);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);

        recyclerNewslistId.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        swipeNewsId.setOnRefreshListener(this);
        swipeNewsId.setOnLoadmoreListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Must be read before the requests below, because every one of them reads bean.getTid().
        bean = (NewsChannelBean) getIntent().getSerializableExtra("bean");
        getXRMInfo();
        mFlagRefresh = true;
        page = 1;
        firstrequested = false;
        getFirstServerList();
    }

    /**
     * Sends the channel's tid, plus uid when a user is logged in, on an IO thread and fills the
     * header on the main thread. Errors are only logged, so the header keeps whatever it showed
     * before.
     */
    private void getXRMInfo() {
        LogUtils.i("init", "getChannelDetail");
        Map<String, String> map = new HashMap<>();
        map.put("tid", bean.getTid());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .getXrmDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelDetailEntity entity) {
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
                .subscribe(new Action1<NewsChannelDetailEntity>() {
                               @Override
                               public void call(NewsChannelDetailEntity entity) {
                                   // The home_mynew image shows until the logo loads; dontAnimate
                                   // skips the fade.
                                   Glide.with(activity).load(entity.data.getLogo()).dontAnimate().placeholder(R.drawable.home_mynew).into(daren_pic);
                                   daren_name.setText(entity.data.getCnname());
                                   daren_news_num.setText("文章数量：" + entity.data.getNews_count());
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                            }
                        }
                );
    }

    /**
     * First step of a refresh: clears firstlist, asks for the current page (1 after a reset) and
     * then calls getServerList.
     */
    public void getFirstServerList() {
        firstlist = new ArrayList<>();
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("tid", bean.getTid());
        map.put("reqPagenum", "" + page);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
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
                                   // firstlist changes only on "200" with data, so an empty or
                                   // failed first page leaves it empty and firstrequested false.
                                   if ("200".equals(entity.code)) {
                                       if (entity.data != null && entity.data.size() > 0) {
                                           firstlist = entity.data;
                                           firstrequested = true;
                                       }
                                   }
                                   // Runs on any answer that reaches here. Example: page 1 comes
                                   // back, page becomes 2, and getServerList asks for page 2.
                                   page++;
                                   getServerList();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the chain stops here: getServerList is not called, page
                                // stays 1, and only the refresh spinner is stopped.
                                if (mFlagRefresh && swipeNewsId != null) {
                                    swipeNewsId.finishRefresh();
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                adapter.loadMoreFail();
                            }
                        }
                );
    }

    /**
     * Shared by the second step of a refresh and by load more; mFlagRefresh tells the two apart in
     * every branch below.
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("tid", bean.getTid());
        map.put("reqPagenum", "" + page);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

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
                                   disMissDialog();
                                   // A refresh stops the pull-down spinner; a load more stops
                                   // the pull-up one.
                                   if (mFlagRefresh)
                                       swipeNewsId.finishRefresh();
                                   else
                                       swipeNewsId.finishLoadmore();
                                   // "200" hands the page to setListData, which either replaces
                                   // the data or appends to it.
                                   if ("200".equals(entity.code)) {
                                       setListData(entity.data);
                                       if (mFlagRefresh) {
                                           LogUtils.i("200-->saveAll");
                                       }
                                   } else if ("209".equals(entity.code)) {
                                       if (mFlagRefresh) {
                                           if (firstlist != null && firstlist.size() > 0) {
                                               adapter.setNewData(firstlist);
                                           }
                                       }
                                       adapter.loadMoreEnd();
                                   } else {
                                       // Only load more moved page forward, so only load more
                                       // moves it back; the next pull then asks for the same page
                                       // again.
                                       if (!mFlagRefresh)
                                           page--;
                                       adapter.loadMoreFail();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (mFlagRefresh && swipeNewsId != null) {
                                    swipeNewsId.finishRefresh();
                                } else if (swipeNewsId != null) {
                                    swipeNewsId.finishLoadmore();
                                }
                                LogUtils.i("异常-->" + throwable.toString());
                                // Example: after a refresh page is 2; load more makes it 3; on
                                // failure it goes back to 2, and the next load more asks for 3
                                // again.
                                if (!mFlagRefresh)
                                    page--;
                                adapter.loadMoreFail();
                            }
                        }
                );
    }

    /**
     * On a refresh it inserts firstlist at the start of the list it is given (changing that list)
     * and replaces the adapter's data. On load more it appends and marks loading complete.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            if (firstrequested) {
                list.addAll(0, firstlist);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(list);
            }
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }

    @OnClick({R.id.backiv})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
        }
    }

    /**
     * The adapter parameter is the one that was clicked and hides the field of the same name. Both
     * root ids open the item.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_root_id:
            case R.id.newsItem_root:
                // Playback is stopped before leaving the list, so video does not keep running
                // behind the next screen.
                VideoPlayerHelper.getInstance().stop();
                // Only the value "1" needs a logged-in user; null or any other value opens the
                // item directly. Each path that opens the item first saves a NewBeanRead with its
                // nid and redraws the rows.
                if (newsBean.getIsLogin() == null) {//isLogin为是否登陆才能阅读的判断
                    NewBeanRead nbr = new NewBeanRead();
                    nbr.setNid(newsBean.getNid());
                    nbr.save();
                    adapter.notifyDataSetChanged();
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + newsBean.getRtype());
                } else if (newsBean.getIsLogin().equals("1")) {
                    if (spu.getUser() == null) {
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
                    NewBeanRead nbr = new NewBeanRead();
                    nbr.setNid(newsBean.getNid());
                    nbr.save();
                    adapter.notifyDataSetChanged();
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;
        }
    }


    /**
     * Same order as initData. firstrequested is cleared before the chain, so an old page 1 is not
     * put in front of new results.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mFlagRefresh = true;
        page = 1;
        getXRMInfo();
        firstrequested = false;
        getFirstServerList();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Stops any pull-down spinner still running, since load more and refresh share one layout.
        if (swipeNewsId != null)
            swipeNewsId.finishRefresh();
        mFlagRefresh = false;
        // page is raised before the request, so getServerList asks for the next page; its failure
        // paths move it back.
        page++;
        getServerList();
    }

}
