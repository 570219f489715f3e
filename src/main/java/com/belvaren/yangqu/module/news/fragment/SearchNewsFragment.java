/*
 * Runs the news search for SearchPageFragment and pages its results 15 at a time. search(true)
 * restarts at page 1 and replaces the list. search(false), called by the adapter's load-more,
 * moves to the next page and appends its rows. The page counter is shared by both paths, and a
 * failed load-more steps it back so the same page is asked for again. A tap on a row's root opens
 * the article through MyActivitymanager.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * News tab of SeachActivity2: the news found for the keyword (newsSearch), paged with load more;
 * a row opens its article.
 */
public class SearchNewsFragment extends SearchPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Also the end test: a reply with fewer rows than this ends load more.
     */
    private static final int pageSize = 15;

    private int page = 1;

    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsItemListViewAdapterNew adapter = new NewsItemListViewAdapterNew(activity, null, true, false, false);
        // Binds load-more to recyclerView, which SearchPageFragment.initView has already set
        // before it calls createAdapter.
        adapter.setOnLoadMoreListener(this, recyclerView);
        return adapter;
    }

    @Override
    public void onLoadMoreRequested() {
        search(false);
    }

    @Override
    protected void search(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Captures the page this request asks for, so the error handler can tell whether another
        // call has moved the counter since.
        final int requestPage = page;
        Map<String, String> map = searchParams();
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // The device id is sent alongside the shared search parameters.
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newsSearch(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity o) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A null adapter means there is no list left to update, so the reply is
                        // dropped after the spinner is stopped.
                        if (adapter == null) {
                            return;
                        }
                        // Any code other than "200" is treated as no results.
                        List<NewsBean> list = "200".equals(o.code) ? o.data : null;
                        if (refresh) {
                            // On refresh the rows are replaced; a null list clears them.
                            adapter.setNewData(list);
                        } else if (list != null) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // With 15 rows returned, more pages may exist. With 9 rows, or with none,
                        // load more is ended.
                        if (list == null || list.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Example: load-more for page 3 fails while page is still 3, so page goes
                        // back to 2 and the next load-more asks for 3 again. If a refresh has
                        // reset page to 1 in the meantime, the counter is left alone.
                        if (!refresh && page == requestPage) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (adapter != null) {
                            // Marks the load-more as failed, leaving the next page to be requested
                            // again.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        // Only taps on the row root open the article; other child views of the row are ignored.
        if (view.getId() == R.id.newsItem_root && newsBean != null) {
            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "search");
        }
    }
}
