/*
 * Shows a paged list of items fetched for one tid, adding the user's uid when someone is logged
 * in, with pull-to-refresh and load-more on a RecyclerView. initData wires the views and sends the
 * first request. onRefresh and onLoadmore set Page and mFlagRefresh before calling getAllWenZheng,
 * and its response handler reads mFlagRefresh to choose between replacing the list and appending
 * to it. Tapping an item opens a web view with that item's news URL and id.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.RecycleViewDivider;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuBean;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuEntity;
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

public class MyWzFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;


    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;

    private ImageView send_tool_bar;

    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadmore raises
     * it.
     */
    private int Page = 1;
    /**
     * Sent as the page size and also used as the end test: a page with fewer items than this turns
     * load-more off.
     */
    private int PageSize = 15;
    /**
     * True while the pending response belongs to a refresh, including the first load; only the
     * success handler clears it, so a failed refresh leaves it set.
     */
    private boolean mFlagRefresh = true;
    private List<AllZhengWuBean> list;
    private AllZwAdapter adapter;
    private String tid;

    /**
     * initData reads the tid back with getArguments(), which returns null for a fragment created
     * without arguments, so this factory is the way to create the fragment.
     */
    public static MyWzFragment newInstance(String tid) {
        MyWzFragment fragment = new MyWzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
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

    @Override
    public void initData() {
        tid = getArguments().getString("tid");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        // The adapter is built over this list, and the adapter's data is cleared when the server
        // answers a refresh with "209".
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        // Divider thickness comes from the x1 dimension, and its color is color_f1f1f1.
        int dimension = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, dimension, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(linearLayoutManager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getAllWenZheng();
    }

    /**
     * Sends Page, PageSize, tid and the optional uid through ParamUtils.getRequestParam, runs the
     * call on the io scheduler and handles the result on the main thread.
     */
    private void getAllWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("tid", tid);

        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService4().MyWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity allZhengWuEntity) {
                        return true;// 返回一个布尔值来确定是否此Observable可以发送条目
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity entity) {
                        disMissDialog();
                        LogUtils.e("code--" + entity.code);
                        // Only a refresh ends the pull-to-refresh indicator here; load-more ends
                        // its own indicator when the request is sent.
                        if (mFlagRefresh) refresh_id.finishRefresh();
                        // With code 200 the data is replaced or appended. For example, 9 items
                        // against a PageSize of 15 turns load-more off.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("209".equals(entity.code)) {
                            // Code 209 empties the list only for a refresh; for load-more the rows
                            // already shown stay.
                            if (mFlagRefresh) adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any other code on load-more lowers Page again, so the next load-more
                            // asks for the same page.
                            if (!mFlagRefresh) Page--;
                        }
                        // Responses after this one are treated as appends until onRefresh sets the
                        // flag again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        disMissDialog();
                        // The refresh indicator is not finished here, and mFlagRefresh keeps its
                        // value.
                        if (!mFlagRefresh) Page--;
                    }
                });


    }

    /**
     * The adapter's data is replaced with setNewData for a refresh, or the page is appended with
     * addData followed by loadMoreComplete for load-more; a short page also calls
     * loadMoreEnd(true).
     */
    public void setListData(final List<AllZhengWuBean> list) {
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


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset and the request run after a 2000 ms delay. finishRefresh and
        // setLoadmoreFinished(false) run as soon as the request is sent, before any response
        // arrives, so load-more is turned on again after a short last page.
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
        // Page is raised before the request is sent. A response with a code other than 200 or 209,
        // or a failed request, lowers it again.
        Page++;
        mFlagRefresh = false;
        // Load-more is turned on again right after sending; the success handler turns it off if
        // this page comes back short.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(i);
        switch (view.getId()) {
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, bean.getId());
                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, bean.getId());
                break;
        }
    }
}
