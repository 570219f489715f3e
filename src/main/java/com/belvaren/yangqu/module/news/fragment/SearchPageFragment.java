package com.belvaren.yangqu.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.module.news.listener.RefreshDataListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A result tab of SeachActivity2: a pull-to-refresh list searched for the keyword the activity
 * hands over with refreshData; a search made before the page existed is run once it does.
 */
public abstract class SearchPageFragment extends BaseFragment implements RefreshDataListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * Set by refreshData, possibly before the view exists.
     */
    protected String keyword;

    /**
     * The list's adapter (recyclerView is set by then).
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Asks for the results of keyword: the first page when refresh, else the next one.
     */
    protected abstract void search(boolean refresh);

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_newslist_id);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.swipe_news_id);
        // createAdapter is called only after recyclerView is set, since subclasses may bind to it.
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A keyword handed over before initView is searched now; without one the list stays empty.
        if (!TextUtils.isEmpty(keyword)) {
            search(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (TextUtils.isEmpty(keyword)) {
            // Without a keyword the pull only stops the spinner.
            refreshlayout.finishRefresh();
        } else {
            search(true);
        }
    }

    @Override
    public void refreshData(String entity) {
        keyword = entity;
        // A null adapter means initView has not run yet; initData runs the search later.
        if (adapter != null && !TextUtils.isEmpty(keyword)) {
            search(true);
        }
    }

    /**
     * The parameters both searches send: the site, the keyword and the user when logged in.
     */
    protected Map<String, String> searchParams() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        // Sent as it is; every caller in this class checks first that it is not empty.
        map.put("content", keyword);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        return map;
    }
}
