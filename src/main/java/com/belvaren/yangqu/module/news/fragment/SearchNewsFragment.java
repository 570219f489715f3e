package com.belvaren.yangqu.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.listener.RefreshDataListener;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * News tab of SeachActivity2: the news found for the keyword (newsSearch), paged with load more;
 * a row opens its article.
 */
public class SearchNewsFragment extends BaseFragment implements RefreshDataListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final int pageSize = 15;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NewsItemListViewAdapterNew adapter;
    private String keyword;
    private int page = 1;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_newslist_id);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.swipe_news_id);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewsItemListViewAdapterNew(activity, null, true, false, false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A search made before the page existed is run now.
        if (!TextUtils.isEmpty(keyword)) {
            search(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshlayout.finishRefresh();
        } else {
            search(true);
        }
    }

    @Override
    public void refreshData(String entity) {
        keyword = entity;
        if (adapter != null && !TextUtils.isEmpty(keyword)) {
            search(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        search(false);
    }

    private void search(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("content", keyword);
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsSearch(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity o) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (adapter == null) {
                            return;
                        }
                        List<NewsBean> list = "200".equals(o.code) ? o.data : null;
                        if (refresh) {
                            adapter.setNewData(list);
                        } else if (list != null) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        if (list == null || list.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        if (view.getId() == R.id.newsItem_root && newsBean != null) {
            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "search");
        }
    }
}
