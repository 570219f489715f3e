/*
 * ZhengWuActivity shows a paged news list for one channel, starting with channel "605", in a
 * pull-to-refresh RecyclerView. Pull-to-refresh, picking a channel in the top header view and
 * scrolling to the end all go through initList. They share three fields: Page, currentcid and
 * mFlagRefresh. mFlagRefresh decides whether a response replaces the list or is appended to it.
 * Callers must set Page and mFlagRefresh before calling initList. A refresh that succeeds also
 * rewrites the local NewsBean table with the first page.
 */
package com.belvaren.yangqu.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.RecycleViewDivider;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.view.ZhengwuTopView;
import com.belvaren.yangqu.module.personal.adapter.CollectionAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhengWuActivity extends MToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        // Sends a back-button click from the bound ll_back view to the normal back handling.
        activity.onBackPressed();
    }

    /**
     * The 1-based page number for the next request; it is reset to 1 on refresh or channel change
     * and incremented by load-more.
     */
    private int Page = 1;
    /**
     * The channel id sent as "cid"; the top header view replaces it when the user picks another
     * channel.
     */
    private String currentcid;
    /**
     * Holds minus the total vertical scroll since creation: it starts at 0 and each onScrolled
     * subtracts dy, so scrolling down 30 then 10 leaves -40.
     */
    int SCROLL_HIGH;
    private NewsItemListViewAdapterNew adapter;
    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    private ZhengwuTopView topView;
    private View headView;
    private View footView;
    /**
     * Starts as true, so the first load from init counts as a refresh: it replaces the list and
     * saves to the database.
     */
    private boolean mFlagRefresh = true;
    private static final int PageSize = 15;
    private List<NewsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentcid = "605";
        // Runs after super.onCreate, so the bound views already exist when init uses them.
        init();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zheng_wu;
    }


    @Override
    public void initData() {

    }

    private void init() {
        list = new ArrayList<>();
        // The request starts before the adapter exists. Its result comes back through the
        // main-thread scheduler, so it is handled only after init and onCreate return, when the
        // adapter is set.
        initList(currentcid);
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A grid with one span, which lays the items out as a single column.
        final GridLayoutManager manager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(manager);
        //添加头部布局
        addHeaderView();
        //添加底部布局
        addFootView();
        recyclerView.setAdapter(adapter);
        //添加分割线
        int mSpace = (int) getResources().getDimension(R.dimen.x2);
        // Adds a divider x2 dimension tall in color e8e8e8 between items.
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, mSpace, getResources().getColor(R.color.color_e8e8e8)));
        //自定义Header
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.e("scroll--" + dx + "--" + dy + "---" + SCROLL_HIGH);
                SCROLL_HIGH -= dy;
            }
        });
    }

    /**
     * Fetches page Page of channel cid, PageSize items at a time. A response of 200 fills the
     * list, and on a refresh it also replaces the local NewsBean table. A response of 209 to a
     * refresh empties the list. Any other code, or a failed request, undoes the page increment
     * made by a load-more and marks that load-more failed, so the same page is asked for again.
     */
    private void initList(String cid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", cid);
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        Factory.provideHttpService()
                .govermentlist(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())//该方法表明整个订阅过程前面的其他操作（异步操作，耗时操作）都在IO线程执行。如果不设置则上述操作会阻塞主线程
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity NewsListEntity) {
                        // Lets every response through, so non-200 codes also reach the subscriber
                        // and are handled by its branches.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//此方法表明subscriber接收数据的操作在UI线程执行
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // Only a refresh closes the refresh header here; load-more is ended by the
                        // adapter's load-more calls.
                        if (mFlagRefresh) {

                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                // Deletes all rows before saving, so the table holds only the
                                // first page of the latest refresh.
                                DataSupport.deleteAll(NewsBean.class);
                                DataSupport.saveAll(entity.data);
                            }
                        } else if ("209".equals(entity.code)) {
                            if (mFlagRefresh) {
                                // On a refresh, 209 clears the shown list. On load-more it only
                                // redraws and leaves the adapter's load-more state as it is.
                                adapter.getData().clear();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!mFlagRefresh) {
                                Page--;
                                adapter.loadMoreFail();
                            }
                        }
                        // After any response the next call counts as load-more until onRefresh or
                        // a channel change sets the flag again. The error callback leaves the flag
                        // as it is.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (!mFlagRefresh) {
                            Page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Replaces the list on a refresh and appends on load-more. A page with fewer than PageSize
     * items, for example 9 of 15, calls loadMoreEnd(true), which stops further load-more requests
     * and hides the load-more footer.
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }

    }

    private void addHeaderView() {
        topView = ZhengwuTopView.instance(activity);
        topView.setRefreshListener(new ZhengwuTopView.RefreshListener() {
            @Override
            public void refreshData(String code) {
                // Switching channel restarts paging at page 1 in refresh mode, so the new
                // channel's list replaces the old one.
                currentcid = code;
                Page = 1;
                mFlagRefresh = true;
                // Closes the refresh header after 3 seconds even if no response has arrived.
                swipe_layout.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        swipe_layout.finishRefresh();
                    }
                }, 3000);
                initList(currentcid);
            }
        });
        // Must run before recyclerView.setAdapter in init, and the header must be added before the
        // footer.
        adapter.addHeaderView(topView.getView());
    }

    private void addFootView() {
        List<NewsBean> list1 = new ArrayList<>();
        // Passes the parent only for layout params; attachToRoot is false, so the adapter places
        // the view.
        footView = LayoutInflater
                .from(activity)
                .inflate(
                        R.layout.recyclerview_h,
                        (ViewGroup) recyclerView.getParent(),
                        false);
        RecyclerView ptrlistview = (RecyclerView) footView.findViewById(R.id.recyclerview_h);
        // The horizontal footer list starts from its own empty list and takes the stored
        // show-image setting from spu.
        CollectionAdapter adapter1 = new CollectionAdapter(list1, spu.getShowImage());
        ptrlistview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ptrlistview.setAdapter(adapter1);
        adapter.addFooterView(footView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Page = 1;
        mFlagRefresh = true;
        // Closes the header after 3 seconds even if no response comes, as the channel-change path
        // does.
        swipe_layout.postDelayed(new Runnable() {

            @Override
            public void run() {

                swipe_layout.finishRefresh();
            }
        }, 3000);
        initList(currentcid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only taps on the item root open the news item, using its tid and the "newsitem"
            // type; taps on other child views are ignored.
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--"+newsBean.getRtype());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is increased before the request. initList decreases it again if the response is
        // neither 200 nor 209, or if the request fails.
        mFlagRefresh = false;
        // Example: with pages 1 to 3 shown, Page becomes 4. A failed request sets it back to 3, so
        // the next load-more asks for page 4 again.
        Page += 1;
        initList(currentcid);
    }


}
