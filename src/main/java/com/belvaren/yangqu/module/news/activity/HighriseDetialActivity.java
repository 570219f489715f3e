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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Detail list for one HighRiseBean: a header view on top of a paged news list. Pull-to-refresh and
 * load-more both go through getServerList, and mFlagRefresh decides whether a response replaces or
 * extends the list.
 */
public class HighriseDetialActivity extends ToolBarActivityWhite implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_id)
    RecyclerView recyclerId;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int page = 1;
    private HighRiseBean bean;

    /**
     * True only while a refresh is running. It starts false and is set false again on each
     * load-more. Nothing shown ever sets it to true, so only a refresh path elsewhere can turn on
     * the replace-and-cache branch.
     */
    private boolean mFlagRefresh;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Page size sent to the server and also the end-of-data threshold. Any page shorter than 15
     * items is taken as the last one.
     */
    private static final int pageSize = 15;


    private TopViewHighrise topViewHighrise;

    @Override
    public int setMyContentView() {
        return R.layout.activity_highrisedetail;
    }

    @Override
    public void initView() {
        // The activity must be started with a serializable "bean" extra. If it is missing, bean is
        // null and getServerList fails at bean.getCid().
        bean = (HighRiseBean) getIntent().getSerializableExtra("bean");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerId.setLayoutManager(manager);
        // The adapter starts with no data. The first page arrives through setListData.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        recyclerId.setAdapter(adapter);
        refresh.setRefreshHeader(new ClassHeader_other(activity));

        topViewHighrise = TopViewHighrise.instance(this);
        topViewHighrise.setData(bean);
        adapter.addHeaderView(topViewHighrise.getView());

        adapter.setOnItemChildClickListener(this);
        // Load-more is tied to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerId);
    }

    @Override
    public void initData() {
        getServerList();
    }


    /**
     * Requests the current page for bean's cid. On success with code "200" it shows the items, and
     * on a refresh it also replaces the local NewsBean cache. On error during a refresh it shows
     * the cached items instead. Page and PageSize are sent as decimal strings, for example page 3
     * goes as "3".
     */
    public void getServerList() {
        LogUtils.i("getserverlist-->" + bean.getCid());

        Map<String, String> map = new HashMap<>();
        map.put("cid", bean.getCid());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");

        Factory.provideHttpService().highrisenewslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {

                    // This filter only logs the result code and always returns true. Non-200
                    // responses still reach the subscriber, which then ignores them.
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
                        // The refresh header is closed before checking the code, so a failed
                        // refresh still stops spinning.
                        if (mFlagRefresh) {
                            refresh.finishRefresh();
                        }
                        if ("200".equals(bodyEntity.code)) {

                            setListData(bodyEntity.data);

                            // The whole NewsBean table is cleared and refilled only with the first
                            // page of a refresh. The cache therefore never holds items from later
                            // pages.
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
                        // shown list, and page has already been incremented by then.
                        if (mFlagRefresh) {
                            refresh.finishRefresh();
                            List<NewsBean> list = DataSupport.findAll(NewsBean.class);
                            setListData(list);
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Called on every error, refresh included.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * On refresh the list replaces the adapter data. Otherwise it is appended and the load-more
     * footer is reset. An empty list or one with fewer than pageSize items also ends load-more;
     * loadMoreEnd(true) hides the end footer. A null list would fail at list.size().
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

        // The position comes from the adapter's own click callback, so it maps directly to a data
        // item.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);


        switch (view.getId()) {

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
        // The page is advanced before the request is sent. A failed page is not retried with the
        // same number: the next load-more asks for the page after it.
        mFlagRefresh = false;
        page++;
        getServerList();
    }


}
