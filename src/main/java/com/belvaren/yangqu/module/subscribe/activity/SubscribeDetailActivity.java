/*
 * Shows one author's page: a header card built from the author's detail, with a pull-to-refresh
 * list of that author's articles below it. initData reads the intent extras, builds the list in
 * init, then requests the detail. When the detail arrives, setData(FocusUserDetailBean) adds the
 * header and requests articles using the tid from the detail. The article response goes to
 * setData(List), which replaces or appends rows depending on mFlagRefresh. Pulling to refresh
 * resets page to 1 and reloads only the articles, and onDestroy cancels the held detail
 * subscription.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailEntity;
import com.belvaren.yangqu.model.subscribe.WriterListEntityBumen;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.subscribe.view.TopViewSubscribeDetail;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as its own refresh listener and item-child click listener; init registers both.
 */
public class SubscribeDetailActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;


    private String focusId;
    private TopViewSubscribeDetail detailview;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Tells setData(List) whether a response replaces the rows (true) or is appended as a further
     * page (false).
     */
    private boolean mFlagRefresh = true;

    /**
     * Page number sent as Page, starting at 1; pageSize is sent as PageSize and is also the size
     * below which a page counts as the last.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Starts as the intent extra, but setData(FocusUserDetailBean) overwrites it with the tid from
     * the detail response before any article request.
     */
    private String tid;
    private String type;
    /**
     * Kept so that onDestroy can unsubscribe the detail request.
     */
    private Subscription detailSubscription;

    @Override
    public void initData() {

        focusId = getIntent().getStringExtra("focusUid");
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        LogUtils.i("uid-->" + focusId);
        // init must run first, because the detail callback adds a header to the adapter that init
        // creates.
        init();
        getFocusUserDetail(focusId);
    }


    private void getFocusUserDetail(String focusId) {
        final Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", focusId);
        map.put("type", type);

        // nowuid is added only when a user is stored; otherwise the request goes without it.
        if (spu.getUser() != null) {
            map.put("nowuid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this));
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // setData can change views directly.
        detailSubscription = Factory.provideHttpService().focusUserDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                    @Override
                    public void call(FocusUserDetailEntity entity) {
                        setData(entity.data);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Runs on the main thread with the author's detail; it inserts the header view at position 0,
     * above the article rows, and only then requests articles with the response's tid.
     */
    public void setData(FocusUserDetailBean bean) {
        tid = bean.getTid();
        detailview = TopViewSubscribeDetail.instance(activity);
        detailview.refreshData(bean);
        adapter.addHeaderView(detailview.getView(), 0);
        getNewsList(tid);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribedetail;
    }


    /**
     * 初始化
     */
    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no rows; they arrive through setData(List).
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);

    }


    /**
     * 獲取文章列表
     */
    private void getNewsList(String tid) {
        // With page 1 and pageSize 15, this asks for the first 15 articles of the given tid.
        final HashMap<String, String> map = new HashMap<>();
        map.put("tid", tid);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("siteid", "1");
        Factory.provideHttpService().writerNewsListBumen(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WriterListEntityBumen>() {
                    @Override
                    public void call(WriterListEntityBumen writerListEntity) {
                        setData(writerListEntity.data.getList());
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 设置数据
     *
     * @param list
     */
    private void setData(List<NewsBean> list) {
        // A refresh replaces the rows; otherwise the page is appended and the load-more footer is
        // marked complete.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends loading more: with pageSize 15, a response of 9 items calls
        // loadMoreEnd, while exactly 15 items does not.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Goes back to the first page in replace mode, so the reloaded articles overwrite the
        // current rows.
        page = 1;
        mFlagRefresh = true;
        // The refresh spinner closes after a fixed 2000 ms delay, whenever the article request
        // finishes.
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        // Only the articles reload; the header keeps the detail fetched at start.
        getNewsList(tid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks come from child views inside a row, and the row's NewsBean is read by position;
        // the adapter parameter here shadows the field of the same name.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Opens the article through MyActivitymanager, passing the bean, its tid and the
                // "newsitem" tag.
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;

        }

    }
}
