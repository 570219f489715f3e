/*
 * Shows the user's list of activities in a paged RecyclerView with pull-to-refresh. The first load
 * starts from initData, a pull-down from onRefresh and paging from onLoadMoreRequested. Each of
 * these sets page and mFlagRefresh and then calls getActiveListData, which requests one page of
 * pageSize rows and passes the result to setListData on the main thread. mFlagRefresh decides
 * whether that result replaces the list or extends it, so it must be set before every request.
 * Tapping a row's rl_id area opens that activity's detail screen.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.active.ActiveListEntity;
import com.belvaren.yangqu.module.actives.adapter.HuodongRecycleAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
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
 * 活动 -- 我的活动
 */
public class MyHuodongActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private HuodongRecycleAdapter adapter;

    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 on refresh and is
     * raised by load-more.
     */
    private int page = 1;
    private static final int pageSize = 15;
    /**
     * true when the pending response should replace the list (first load or refresh), false when
     * load-more should append it.
     */
    private boolean mFlagRefresh = true;
    private Boolean isFirstLoadFlash = true;

    @Override
    public void initData() {
        // The first load runs after a 200 ms delay, and page is still 1 from its initializer.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getActiveListData();
            }
        }, 200);
    }

    //ToolBar的初始化
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_my;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("我的活动");
        //返回按钮
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no rows; the second argument becomes its type, and type "0"
        // makes rows load head pictures.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Load-more is tied to recyclerListId, and onLoadMoreRequested is the callback it
        // triggers.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The request starts 2000 ms after the pull; the header is then closed by finishRefresh in
        // either the success or the error callback.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getActiveListData();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's convert registers row clicks only on rl_id, so that is the only id handled
        // here.
        ActiveListBean itemBean = (ActiveListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(itemBean, activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads so a refresh cannot reset page
        // mid-request. It is turned back on in setListData and when the request fails.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // page is bumped before the request and is rolled back on failure, so a retry after
        // loadMoreFail asks for the same page.
        page++;
        getActiveListData();
    }

    private void getActiveListData() {
        Map<String, String> map = new HashMap<>();
        // uid is sent only when a user is stored; otherwise the request carries siteid, page and
        // pagesize alone.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        // The request runs on the io scheduler and both callbacks run on the main thread, since
        // they touch the adapter and the refresh layout.
        Factory.provideHttpService().activelist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        // setListData runs before finishRefresh, so the rows are updated before
                        // the header closes.
                        setListData(entity.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // On error the refresh header is finished and pull-to-refresh enabled
                        // again, and a failed load-more rolls back its page and is marked failed.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                    }
                });
    }

    /**
     * Example: a load-more response of 15 rows is appended and load-more stays open. A response of
     * 7 rows is appended and then marked as the end, since 7 < pageSize.
     */
    public void setListData(List<ActiveListBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means there are no more pages; this also applies after a refresh, for
        // example when the first page has only 3 rows.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);
    }

}
