/*
 * Shows a paged, pull-to-refresh list of activities with a banner header above it. initView
 * prepares the list, the adapter and a second header. initData, after 200 ms, and each
 * pull-to-refresh, after 2 s, reload both the banner and the first page, and reaching the list's
 * end asks for the next page. The shared fields page and mFlagRefresh tell getActiveListData and
 * setListData whether a response replaces the list or is appended to it. isFirstLoadFlash records
 * whether the banner header still has to be inserted.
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
import com.belvaren.yangqu.module.actives.view.TopHuodongView;
import com.belvaren.yangqu.module.zhengwu.view.TopHuodongView2;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuodongActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * The page number sent to the server, starting at 1: reset to 1 on refresh, raised on
     * load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Also serves as the end-of-data test: a page shorter than this means there is nothing more to
     * load.
     */
    private static final int pageSize = 15;
    private HuodongRecycleAdapter adapter;
    private TopHuodongView topHuodongView;
    /**
     * True means the next list response replaces the adapter's data; false means it is appended as
     * a further page.
     */
    private boolean mFlagRefresh = true;
    /**
     * True while the banner header is not in the adapter; the first successful banner response
     * inserts it.
     */
    private Boolean isFirstLoadFlash = true;
    private TopHuodongView2 topHuodongView2;

    @Override
    public void initData() {
        // The first load runs 200 ms later on the main thread in refresh mode, so the first page
        // replaces the adapter's empty data.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getFlash();
                getActiveListData();
            }
        }, 200);
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("聚吧");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        topHuodongView = TopHuodongView.Instance(activity);
        // The adapter starts with no data; the first list response fills it.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
        topHuodongView2 = TopHuodongView2.Instance(activity);
        // The banner header is later inserted at index 0, which places it above this header.
        adapter.addHeaderView(topHuodongView2.getView(), 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2 s delay the reload runs in refresh mode with page reset to 1, so the new first
        // page replaces the whole list.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getFlash();
                getActiveListData();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the rl_id child open the detail page; taps on other child views are
        // ignored.
        ActiveListBean itemBean = (ActiveListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(itemBean, activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while a page loads so a refresh cannot start in the
        // middle of it; setListData or the error handler switches it back on.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // The page is advanced before the request. A failed request steps it back, so the
        // next retry asks for the same page.
        page++;
        getActiveListData();
    }

    /**
     * Requests the current page for siteid "1" with uid "0" and pageSize items. On success the
     * list goes to setListData and the refresh spinner is stopped.
     */
    private void getActiveListData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("page", page + "");
        map.put("uid", "0");
        map.put("pagesize", pageSize + "");
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .activelist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity activeListBean) {
                        setListData(activeListBean.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // On failure, swipeId is enabled again and the refresh is finished.
                        if (!mFlagRefresh) {
                            // For example, a load-more that moved page from 2 to 3 fails, and page
                            // drops back to 2.
                            page--;
                        }
                        swipeId.setEnabled(true);
                        swipeId.finishRefresh();
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * In refresh mode the list replaces the adapter's data. Otherwise it is appended and the
     * load-more footer is marked complete. In both modes pull-to-refresh is switched back on.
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
        // With pageSize 15, a response of 9 items ends load-more; a response of exactly 15 items
        // lets the next scroll to the end ask for another page.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);
    }

    /**
     * Loads the banner items for siteid "1"; only a response with code "200" reaches the
     * subscriber.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService()
                .activiteFlash(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ActiveListEntity, Boolean>() {
                    @Override
                    public Boolean call(ActiveListEntity activeListEntity) {
                        LogUtils.i("flash--200-->" + activeListEntity.code);
                        return "200".equals(activeListEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity newsSpecialListBean) {
                        // The first success inserts the banner header at index 0 and then fills
                        // it; later successes only refresh the data of the header already shown.
                        if (isFirstLoadFlash) {
                            LogUtils.i("flash--200-->成功-first");
                            isFirstLoadFlash = false;
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(topHuodongView.getView(), 0);
                            topHuodongView.reFreshFlashData(newsSpecialListBean.data);
                        } else {
                            topHuodongView.reFreshFlashData(newsSpecialListBean.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A flash failure removes only the banner header, which is added again on the next success.
                        adapter.removeHeaderView(topHuodongView.getView());
                        isFirstLoadFlash = true;
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });

    }

}
