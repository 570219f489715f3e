/*
 * Shows one subscription account's profile header (avatar, name, article count, fan count and
 * follow button) above a paged, pull-to-refresh list of its articles, and lets a logged-in user
 * follow or unfollow it. initData reads the account id from the intent and starts two independent
 * requests: the detail request fills the header and caches the bean in detailbean, and the list
 * request fills the adapter. onRefresh and onLoadmore set the shared mFlagRefresh and page fields,
 * and the list callbacks read them to decide between replacing and appending rows. A successful
 * follow or unfollow posts a sticky DingYueEvent and reloads the detail, so the button shows the
 * server's state. The detail and list subscriptions are cancelled in onDestroy.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.graphics.Color;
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
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.zhoukouhao.model.DYHDetailEntity;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueHaoBean;
import com.belvaren.yangqu.module.zhoukouhao.model.DyhMoreNewsListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * 订阅号详情
 */

public class DYHDetailActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.daren_pic)
    CircleImageView daren_pic;
    @BindView(R.id.daren_name)
    TextView daren_name;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;
    @BindView(R.id.daren_news_num)
    TextView daren_news_num;
    @BindView(R.id.daren_news_viewnum)
    TextView daren_news_viewnum;
    @BindView(R.id.ask_bu)
    TextView ask_bu;
    private NewsItemListViewAdapterNew adapter;

    /**
     * Custom pull-down header, created in initView and installed on swipeNewsId.
     */
    private CircleHeader_yong circleHeader_yong;
    /**
     * 是否刷新
     */
    private boolean mFlagRefresh = true;
    /**
     * Sent as "PageSize" and also used as the last-page test: a page with fewer than 15 items ends
     * load-more.
     */
    private static final int pageSize = 15;
    /**
     * One-based page number sent as "Page"; reset to 1 on refresh, raised before each load-more
     * and lowered again if that load-more fails.
     */
    private int page = 1;

    /**
     * Null until the first detail response arrives; while it is null, taps on the follow button do
     * nothing.
     */
    private DingYueHaoBean detailbean;

    /**
     * Account id from the "beanid" extra; sent as "id" for detail and list, and as "focusid" for
     * follow and unfollow.
     */
    private String id;
    /**
     * Replaced on every getDYHInfo call, so it holds the most recent detail request for onDestroy
     * to cancel.
     */
    private Subscription detailSubscription;
    private Subscription listSubscription;

    @Override
    public int setMyContentView() {
        return R.layout.layout_detail_dyh;
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar from ToolBarActivity is hidden; the layout's own backiv view handles going
        // back in doclick.
        setToolBarVisiable(false);
        LinearLayoutManager lin = new LinearLayoutManager(activity);
        lin.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(lin);
        // The adapter starts with no data; rows arrive only through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false, false, false);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeNewsId.setRefreshHeader(circleHeader_yong);
        recyclerNewslistId.setAdapter(adapter);
        swipeNewsId.setOnRefreshListener(this);
        swipeNewsId.setOnLoadmoreListener(this);
        // Taps on child views inside rows reach onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The id must be set before the two requests below, because both put it into their
        // parameters.
        id = getIntent().getStringExtra("beanid");
        getDYHInfo();

        // Both requests run at the same time; mFlagRefresh starts true, so the first list result
        // replaces the adapter data.
        getServerList();
    }

    private void setDYHInfo(DingYueHaoBean bean) {
        Glide.with(activity)
                .load(bean.getHeadimg())
                .dontAnimate()
                .placeholder(R.drawable.home_mynew)
                .into(daren_pic);
        daren_name.setText(bean.getNickname());

        daren_news_num.setText("文章数量：" + bean.getArticles());
        daren_news_viewnum.setText("粉丝数：" + bean.getFans());

        // "1" means followed, the same test doclick uses to choose between unfollow and follow.
        if ("1".equals(bean.getIsfocus())) {
            ask_bu.setText("已关注");
            ask_bu.setTextColor(Color.parseColor("#AAAAAA"));
            ask_bu.setBackgroundResource(R.drawable.bg_25_corner_aaaaaa_slide);
        } else {
            ask_bu.setText("+关注");
            ask_bu.setTextColor(Color.parseColor("#ffffff"));
            ask_bu.setBackgroundResource(R.drawable.bg_25_corner_white_slide);
        }
    }

    private void getDYHInfo() {
        LogUtils.i("init", "getDYHInfo");
        Map<String, String> map = new HashMap<String, String>();
        // The uid is sent only when a user is logged in; guests request the detail without it.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("id", id);
        // The filter always returns true, so it only logs the code and every response reaches the
        // subscriber.
        detailSubscription = Factory.provideHttpService().getDYHDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<DYHDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(DYHDetailEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>" + "成功");
                        } else {
                            LogUtils.i("200--list>" + "失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DYHDetailEntity>() {
                    @Override
                    public void call(DYHDetailEntity entity) {
                        // Cached so doclick can read the current follow state.
                        detailbean = entity.data;
                        setDYHInfo(entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //异常操作
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    //服务器获取数据
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        // Both values go out as decimal strings, e.g. the second load-more sends Page "3" and
        // PageSize "15".
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        listSubscription = Factory.provideHttpService().getDYHMoreNewsList(ParamUtils.getRequestParam(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<DyhMoreNewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(DyhMoreNewsListEntity entity) {
                        if ("200".equals(entity.code)) {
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
                    public void call(DyhMoreNewsListEntity entity) {
                        disMissDialog();
                        // Only a refresh opened the header, so only a refresh closes it here.
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        // A non-200 answer stops load-more without stepping page back, unlike the
                        // error path below.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data.getList());
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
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
                        // On a network error a refresh still closes its header, and the load-more
                        // is marked as failed rather than ended, with page stepped back so a retry
                        // asks for the same page.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        if (mFlagRefresh && swipeNewsId != null) {
                            swipeNewsId.finishRefresh();
                        }
                        //异常操作
                        LogUtils.i("异常-->" + throwable.toString());
                        if (swipeNewsId != null) {
                            swipeNewsId.finishLoadmore(false);
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 如果刷新的话 重置数据 否则加载更多
     *
     * @param list
     */
    public void setListData(List<NewsBean> list) {
        // Refresh replaces all rows and leaves load-more open; load-more appends and reports
        // success to the layout.
        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            if (swipeNewsId != null) {
                swipeNewsId.finishLoadmore(true);
            }
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // E.g. a page of 9 items is below 15, so load-more ends; a full page of 15 keeps it open,
        // and an empty next page then ends it.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @OnClick({R.id.backiv, R.id.ask_bu})
    public void doclick(View v) {
        // Bound through @OnClick, so only backiv and ask_bu reach this switch.
        switch (v.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
            case R.id.ask_bu:
                // The focus state comes from the last loaded detail; "1" means followed, and any
                // other value, including null, is treated as not followed.
                if (detailbean != null) {
                    // A guest only sees a login prompt toast; no request is sent.
                    if (spu.getUser() != null) {
                        if ("1".equals(detailbean.getIsfocus())) {
                            docancelfocus();
                        } else {
                            dofocus();
                        }
                    } else {
                        TUtils.toast("请先登录！");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消关注
     */
    private void docancelfocus() {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> map = new HashMap<String, String>();
        map.put("focusid", id);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().doCancelFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        if ("200".equals(entity.code)) {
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
                    public void call(EmptyEntity entity) {
                        // Only a "200" code changes the state, as in dofocus. Otherwise the
                        // server's message is shown and nothing is reloaded or posted.
                        if ("200".equals(entity.code)) {
                            TUtils.toast("取消成功！");

                            // The event carries the account id and the new state; being sticky, it
                            // also reaches subscribers that register after it is posted.
                            DingYueEvent event = new DingYueEvent();
                            event.setDid(id);
                            event.setDingyue(false);
                            EventBus.getDefault().postSticky(event);
                            // The button is redrawn from the reloaded server state rather than
                            // toggled locally.
                            getDYHInfo();
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //异常操作
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * 关注
     */
    private void dofocus() {
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<String, String>();
        map.put("focusid", id);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().doFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity entity) {
                        if ("200".equals(entity.code)) {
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
                    public void call(EmptyEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast("关注成功！");
                            // As in docancelfocus, the reloaded detail updates the button and
                            // detailbean; the event is posted in the same callback.
                            getDYHInfo();
                            //发通知
                            DingYueEvent event = new DingYueEvent();
                            event.setDid(id);
                            event.setDingyue(true);
                            EventBus.getDefault().postSticky(event);
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //异常操作
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops later responses from reaching this screen's callbacks
        // after it is destroyed.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh reloads the header as well as the first page of the list.
        mFlagRefresh = true;
        page = 1;
        getDYHInfo();
        getServerList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request; the error callback lowers it again so a retry asks
        // for the same page.
        mFlagRefresh = false;
        page++;
        getServerList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows in this adapter are NewsBean items, so the item at the tapped position is cast
        // directly.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root: //稿件和图集点击
                // An isLogin of "1" requires a logged-in user; a guest is sent to the login screen
                // and the article is not opened.
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            // Saving a NewBeanRead marks the item as read, and
                            // notifyDataSetChanged redraws the rows before the article screen
                            // opens.
                            NewBeanRead nbr = new NewBeanRead();
                            nbr.setNid(newsBean.getNid());
                            nbr.save();
                            adapter.notifyDataSetChanged();
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                            LogUtils.e("rtype--" + newsBean.getRtype());
                        }
                    } else {
                        // Any isLogin other than "1", and null below, opens the article the same
                        // way without a login check.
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

            case R.id.ll_more_id: //点击更多文爆
                PageCtrl.start2WenBaListActivity(activity);
                break;

            case R.id.ll_more2_id: //点击更多活动
                PageCtrl.start2HuodongActivity(activity);
                break;
        }
    }
}
