/*
 * Shows a paged list of AllZhengWuBean items from the server, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. initData wires the layout, RecyclerView and adapter, then sends
 * the first request. onRefresh and onLoadmore set Page and mFlagRefresh before calling
 * getAllWenZheng again. The main-thread reply handler reads mFlagRefresh to decide whether results
 * replace or extend the adapter's data. Tapping an item's child view opens its news URL in a web
 * view.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.RecycleViewDivider;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuBean;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.AllZwAdapter;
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
 * 全部问政列表
 */

public class AllWenZhengFragment extends NewsBaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;

    private AllZwAdapter adapter;
    /**
     * One-based page index sent to the server; reset to 1 on refresh and stepped back by one when
     * a load-more request returns an unrecognised code or fails.
     */
    private int Page = 1;
    /**
     * Page length requested from the server; a reply shorter than this ends paging, for example 12
     * items against 15.
     */
    private int PageSize = 15;
    /**
     * Backing list handed to the adapter in initData; a 209 reply to a refresh clears it.
     */
    private List<AllZhengWuBean> list;
    /**
     * True while the next reply answers a refresh, so results replace the data; false for
     * load-more, so results are appended and a failure steps Page back. Only the success handler
     * resets it to false.
     */
    private boolean mFlagRefresh = true;
    private String title;
    /**
     * Completion filter read from the arguments; null when the fragment was built by newInstance.
     */
    private String isfinish;
    private ImageView send_tool_bar;

    /**
     * Builds the fragment with only a title, so isfinish stays null and no is_finish filter is
     * sent.
     */
    public static AllWenZhengFragment newInstance(String title) {
        AllWenZhengFragment fragment = new AllWenZhengFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant that also filters by completion: isfinish is forwarded as is_finish ("1" finished,
     * "0" pending).
     */
    public static AllWenZhengFragment newInstance1(String title, String isfinish) {
        AllWenZhengFragment fragment = new AllWenZhengFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("isfinish", isfinish);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factory methods set the arguments bundle these reads rely on.
        title = getArguments().getString("title");
        isfinish = getArguments().getString("isfinish");
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Listeners, list, adapter, divider and layout manager must all be in place before the first
     * fetch, which runs with Page 1 and mFlagRefresh true.
     */
    @Override
    public void initData() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        // Divider thickness in pixels from the x1 dimension, truncated to int.
        int mDividerHeight = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(
                new RecycleViewDivider(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        mDividerHeight,
                        getResources().getColor(R.color.color_f1f1f1)
                )
        );
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getAllWenZheng();
    }

    /**
     * Builds the request from the current Page, PageSize, a fixed siteid, the optional is_finish
     * filter and the logged-in user's uid. Callers must set Page and mFlagRefresh first, because
     * the reply handlers read them when the response arrives.
     */
    private void getAllWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "1");
        // A null isfinish, from newInstance, omits the filter.
        if (isfinish != null) {
            map.put("is_finish", isfinish);
        }
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The call runs on Schedulers.io(); observeOn moves the handlers to the main thread so
        // they can touch the adapter and refresh layout.
        Factory.provideHttpService4().allWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity entity) {
                        disMissDialog();
                        LogUtils.e("code--" + entity.code);
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // "200" carries a page of items, "209" to a refresh empties the list, and
                        // any other code leaves the list as is.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // A short page, say 7 of 15, switches load-more off until a refresh or
                            // load-more call enables it again.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(entity.code)) {
                            if (mFlagRefresh) {
                                list.clear();
                                adapter.setNewData(list);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Only load-more advanced Page, so only then is it stepped back; after
                            // a refresh Page stays at 1.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // Later replies are treated as appends until onRefresh sets the flag
                        // again.
                        mFlagRefresh = false;

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path leaves mFlagRefresh unchanged, so after a failed refresh
                        // the next reply still replaces the data.
                        LogUtils.i("throwable--" + throwable.getMessage());
                        disMissDialog();
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });
    }

    /**
     * Replaces the adapter's data on a refresh or appends to it on load-more. The parameter
     * shadows the list field, so the size check below uses the page just received.
     */
    public void setListData(List<AllZhengWuBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Same end-of-data check as the caller.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // After a 2000 ms delay, resets Page to 1, marks the next reply as a refresh and fetches
        // again. Load-more is enabled again for the new first page.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is advanced before the request; the handlers step it back on an unrecognised code
        // or a failed request.
        Page++;
        mFlagRefresh = false;
        // The load-more indicator is closed at once; the new items arrive later through the reply
        // handler.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item and its recycler_id_1 child both open the same news URL; other child ids do
        // nothing.
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
        }
    }
}
