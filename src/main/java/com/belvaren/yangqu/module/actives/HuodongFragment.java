/*
 * Shows a paged list of activities in a RecyclerView inside a pull-to-refresh layout. There are
 * three entry points: initData or init loads the first page after 200 ms, pull-to-refresh resets
 * to page 1 after 2 s, and the adapter's load-more callback advances the page. Each one sets
 * mFlagRefresh and then calls getActiveListData. The response callback reads that flag to choose
 * between replacing and appending, and the error callback reads it to undo a page advance. A
 * receiver registered in onCreate and unregistered in onDestroy switches the adapter's image
 * display mode.
 */
package com.belvaren.yangqu.module.actives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.active.ActiveListEntity;
import com.belvaren.yangqu.module.actives.adapter.HuodongRecycleAdapter;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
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

public class HuodongFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Sent as the pagesize parameter and also compared with each response's item count, so a
     * shorter page tells the adapter nothing more is left.
     */
    private static final int pageSize = 15;

    private static final int TOTAL_COUNTER = 18;
    /**
     * One-based page number sent with every request: reset to 1 on refresh, raised before
     * load-more, lowered again when a load-more fails.
     */
    private int page = 1;
    private LoginQuitBR br;
    private String mTitle;
    /**
     * True makes the next response replace the list, false makes it append. It must be set before
     * getActiveListData, because the asynchronous callbacks read it later.
     */
    private boolean mFlagRefresh = true;
    private HuodongRecycleAdapter adapter;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private boolean isErr;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private boolean isNeedRefresh;

    public HuodongFragment() {
    }

    public static HuodongFragment newInstance() {
        HuodongFragment newsBaseFragment = new HuodongFragment();
        return newsBaseFragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void initView() {
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        initAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity so broadcasts reach the adapter while the fragment
        // exists; onDestroy unregisters the same instance.
        br = new LoginQuitBR();
        IntentFilter it = new IntentFilter();
        it.addAction("SHOW.IMAGEVIEW");
        it.addAction("UNSHOW.IMAGEVIEW");
        activity.registerReceiver(br, it);
    }

    private void initAdapter() {
        // The adapter starts with no data; the second argument is the current show-image
        // preference.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Posting on swipeId delays the first load by 200 ms and runs it on the main thread.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }

    private void getActiveListData() {
        Map<String, String> p = new HashMap<>();
        p.put("siteid", "1");
        p.put("page", page + "");
        p.put("uid", "0");
        p.put("pagesize", pageSize + "");

        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        // The request runs on the io scheduler and results arrive on the main thread, so both
        // callbacks may touch the adapter and the refresh layout.
        Factory.provideHttpService()
                .activelist(ParamUtils.getRequestParam(p))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity activeListEntity) {
                        setListData(activeListEntity.data);
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        // Only a failed load-more rolls the page back. For example, load-more
                        // raises page from 2 to 3, the request fails, page returns to 2, and the
                        // next load-more asks for 3 again.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        // This is called after a failed refresh as well as a failed load-more;
                        // finishRefresh and re-enabling undo the state either callback path set.
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                    }
                });
    }

    public void setListData(List<ActiveListBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // With pageSize 15, a response of 15 items keeps load-more active, while one of 7 calls
        // loadMoreEnd(true), which ends paging and hides the footer.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Re-enables pull-to-refresh, which onLoadMoreRequested turned off so that a refresh and a
        // load-more cannot run together.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the shared video player whenever this fragment is hidden.
        if (hidden) {
            VideoPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ActiveListBean bean = (ActiveListBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only a click on the rl_id child opens the detail screen; clicks on other children do
            // nothing.
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(bean, activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until the page arrives or fails.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page += 1;
        showDialog_index();
        getActiveListData();
    }

    @Override
    public void setIsNeedRefresh() {
        this.isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void init() {
        // Same first-page load as initData: refresh mode, dialog, request after 200 ms.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms and then restarts from page 1 in replace mode; the request callbacks call
        // finishRefresh to end the header animation.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();

            }
        }, 2000);
    }


    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The adapter type is updated before the action is checked, so either action picks up
            // the latest preference, and both branches then just redraw the list.
            adapter.setType(spu.getShowImage());
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
