/*
 * Shows a paged news list for one HighRiseBean passed in the intent, with a TopViewHighrise header
 * above the items. initView sets up the adapter, pull-to-refresh and load-more, and initData
 * fetches the first page. Every fetch goes through getServerList, which sends the request on an io
 * thread and passes the result to setListData on the main thread. mFlagRefresh and page are shared
 * by these paths. A refresh replaces the list and rewrites the local NewsBean cache, a load-more
 * appends, and a failed refresh shows the cache instead.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.HighRiseBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.view.TopViewHighrise;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HighriseDetialActivity extends ToolBarActivityWhite implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_id)
    RecyclerView recyclerId;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Page number sent by getServerList. Pull-to-refresh sets it to 1 and each load-more raises
     * it.
     */
    private int page = 1;
    private HighRiseBean bean;

    /**
     * True only while a refresh is running. It starts false, is set true by the pull-to-refresh
     * listener and is set false again on each load-more.
     */
    private boolean mFlagRefresh;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Number of items asked for per page. In setListData, a reply with fewer items than this ends
     * load-more.
     */
    private static final int pageSize = 15;


    private TopViewHighrise topViewHighrise;

    @Override
    public int setMyContentView() {
        return R.layout.activity_highrisedetail;
    }

    @Override
    public void initView() {
        // getServerList reads bean.getCid() on every request, so this extra must be present before
        // initData runs.
        bean = (HighRiseBean) getIntent().getSerializableExtra("bean");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerId.setLayoutManager(manager);
        // The adapter starts with no data. Rows arrive only through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        recyclerId.setAdapter(adapter);
        refresh.setRefreshHeader(new ClassHeader_other(activity));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set before the request so that getServerList and setListData treat the reply as
                // a replacement for page 1, not as an append.
                mFlagRefresh = true;
                page = 1;
                getServerList();
            }
        });

        topViewHighrise = TopViewHighrise.instance(this);
        topViewHighrise.setData(bean);
        // The header is kept apart from the data rows, so it stays in place when setNewData
        // replaces the list.
        adapter.addHeaderView(topViewHighrise.getView());

        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerId);
    }

    @Override
    public void initData() {
        // The first load runs with mFlagRefresh still false. Its items are appended through
        // addData and are not written to the cache. If it fails, page drops to 0, and the next
        // load-more asks for page 1 again.
        getServerList();
    }


    public void getServerList() {
        LogUtils.i("getserverlist-->" + bean.getCid());

        Map<String, String> map = new HashMap<>();
        map.put("cid", bean.getCid());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");

        // The filter lets every reply through and only logs whether code is "200". All UI work
        // happens after observeOn, on the main thread.
        Factory.provideHttpService().highrisenewslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {

                    @Override
                    public Boolean call(NewsListEntity bodyEntity) {
                        if ("200".equals(bodyEntity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity bodyEntity) {
                        disMissDialog();
                        // The refresh spinner is closed whatever the code is. A non-200 reply
                        // leaves the shown list unchanged.
                        if (mFlagRefresh) {
                            refresh.finishRefresh();
                        }
                        if ("200".equals(bodyEntity.code)) {

                            setListData(bodyEntity.data);

                            // Only a successful refresh rewrites the cache. Every stored NewsBean
                            // row is deleted and this page's items are saved, so the cache holds
                            // the latest page 1.
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                DataSupport.deleteAll(NewsBean.class);
                                DataSupport.saveAll(bodyEntity.data);
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Only a refresh falls back to the cache. A failed load-more keeps the
                        // shown list and steps page back, so the retry asks for the same page.
                        if (mFlagRefresh) {
                            refresh.finishRefresh();
                            // This reads whatever the last successful refresh saved. If the cache
                            // is empty, setListData still ends load-more, because 0 < pageSize.
                            List<NewsBean> list = DataSupport.findAll(NewsBean.class);
                            setListData(list);
                        } else {
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Called on both paths, so the load-more footer shows the failed state
                        // even after a refresh error.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Chooses between replacing and appending from mFlagRefresh, then stops further load-more if
     * the page came back short.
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
        // Example with pageSize 15: a reply of 15 items keeps load-more open, and a reply of 9
        // ends it. A full last page is only detected by the next reply, which is shorter.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is taken from the adapter parameter, which shadows the field of the same name.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);


        switch (view.getId()) {

            // Only the item root opens the item's screen, through MyActivitymanager with its tid.
            // Clicks on other child views do nothing.
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
            default:

                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent and stepped back if the request fails,
        // so the retry asks for the same page.
        mFlagRefresh = false;
        page++;
        getServerList();
    }


}
