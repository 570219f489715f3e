/*
 * Shows a paged list of items for one type passed in at creation, with pull-to-refresh and
 * load-more both feeding the same adapter. Every fetch goes through getActiveListData, and its
 * result goes to setListData. The flag mFlagRefresh and the counter page are shared state. Each
 * entry point sets them before fetching, and they decide whether a result replaces or extends the
 * list. A broadcast receiver is registered in onCreate and unregistered in onDestroy. It re-reads
 * the show-image preference and redraws the rows.
 */
package com.belvaren.yangqu.module.actives.fragment;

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
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.model.active.BeeBarEntity;
import com.belvaren.yangqu.module.actives.adapter.BeeBarRecycleAdapter;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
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
 * 蜂吧
 */
public class BeeBarFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filled by the generated view binding, so this stays null until the layout is bound.
     */
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Items per request. A response shorter than this is taken as the last page.
     */
    private static final int pageSize = 15;
    /**
     * True when the next result should replace the list, and false when it should be appended.
     * Each entry point sets it before fetching.
     */
    private boolean mFlagRefresh = true;
    private String mtype;
    private String mTitle;
    private boolean isErr = false;
    private boolean isNeedRefresh;

    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 18;

    private BeeBarRecycleAdapter adapter;
    private boolean mLoadMoreEndGone = false;
    private LoginQuitBR br;

    /**
     * The type is stored under "type", which onCreate reads back. A fragment built any other way
     * has no arguments to read.
     */
    public static BeeBarFragment newInstance(String type) {
        BeeBarFragment newsFragment = new BeeBarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newsFragment.setArguments(bundle);
        return newsFragment;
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
        // Used as the "barName" request value and passed on to the detail screen.
        mtype = getArguments().getString("type");
        LogUtils.i("type-->" + mtype);
        br = new LoginQuitBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SHOW.IMAGEVIEW");
        intentFilter.addAction("UNSHOW.IMAGEVIEW");
        // Registered on the host activity, so it must be unregistered in onDestroy to match.
        activity.registerReceiver(br, intentFilter);
    }

    private void initAdapter() {
        // Starts with no data. The second argument is the current show-image preference, which the
        // receiver later updates.
        adapter = new BeeBarRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Ties load-more to scrolling of this RecyclerView, which calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Delays the first load by 200 ms and shows the loading dialog, then fetches with whatever
        // page value is current.
        swipeId.postDelayed(new Runnable() {

            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);
    }

    /**
     * Sends barName, page, pagesize and a fixed siteid of "1". The request runs on the io
     * scheduler and its callbacks run on the main thread. Both callbacks end the refresh header
     * animation.
     */
    private void getActiveListData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("barName", mtype);
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        map.put("siteid", "1");
        LogUtils.i("type-->" + mtype);
        Factory.provideHttpService().BeeBarList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BeeBarEntity>() {
            @Override
            public void call(BeeBarEntity beeBarEntity) {
                setListData(beeBarEntity.data);
                swipeId.finishRefresh();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("异常-->" + throwable.toString());
                // Only a load-more attempt rolls the page back. A refresh or initial load keeps
                // its page unchanged.
                if (!mFlagRefresh) {
                    page--;
                }
                adapter.loadMoreFail();
                // Refresh was disabled when load-more started, so it must be turned back on here
                // as well as in setListData.
                swipeId.setEnabled(true);
                swipeId.finishRefresh();
            }
        });
    }

    /**
     * On refresh the adapter's data is swapped for the list. Otherwise the list is appended and
     * the load-more footer is reset. For example, a page of 15 leaves load-more active, while a
     * page of 9 calls loadMoreEnd, so no further page is requested.
     */
    public void setListData(List<BeeBarBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        /*******************到底*************/
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);

        }
        // Re-enables the pull-to-refresh that onLoadMoreRequested turned off.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops the shared video player whenever this fragment is hidden, so playback does not
            // continue off screen.
            VideoPlayerHelper.getInstance().stop();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row container id is handled. It opens the detail screen with this fragment's
        // title, its type and the tapped item.
        BeeBarBean bean = (BeeBarBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2BeeBarDetailActivity(getTitle(), mtype, bean, activity);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page is loading, so a refresh and a load-more cannot
        // race on page and mFlagRefresh.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // page is only incremented here and reset to 1 in onRefresh. A failed load-more steps it
        // back, so the next load-more asks for the same page again.
        page++;

        showDialog_index();
        getActiveListData();
    }

    @Override
    public void setIsNeedRefresh() {
        this.isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Reloads from page 1. The null check skips the reload when
     * the view has not been bound yet.
     */
    @Override
    public void init() {
        if (swipeId != null) {
            swipeId.postDelayed(new Runnable() {

                @Override
                public void run() {
                    page = 1;
                    mFlagRefresh = true;
                    getActiveListData();
                }
            }, 200);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(br);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading page 1, keeping the refresh header visible during that
        // time.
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

    /**
     * Both actions hand the adapter the current image setting and redraw the list.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The preference is read again on every broadcast, so both actions simply redraw with
            // its current value.
            adapter.setType(spu.getShowImage());
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
