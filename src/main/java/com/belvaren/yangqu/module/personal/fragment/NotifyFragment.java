/*
 * Shows the notification list in pages with pull-to-refresh and load-more. initData attaches the
 * adapter, sends the first request, then adds the divider, refresh header and load-more listener.
 * initList posts only Page and PageSize, and on a 200 answer setListData replaces or appends by
 * mFlagRefresh. A failed load-more, by server code or error, restores Page and marks the adapter's
 * load-more failed. onRefresh sets the flag and page 1 at once and reloads.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.RecycleViewDivider;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.usercenter.NotifyBean;
import com.belvaren.yangqu.model.usercenter.NotifyEntity;
import com.belvaren.yangqu.module.personal.adapter.NotifyAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * Same paged list as MessageFragment for notifications.
 */
public class NotifyFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    NotifyAdapter adapter;
    /**
     * True from a pull until its answer or error has been handled; every outcome resets it.
     */
    boolean mFlagRefresh;
    int Page = 1;
    int PageSize = 15;

    List<NotifyBean> list;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {

    }

    public static NotifyFragment newInstance() {
        NotifyFragment notifyfragment = new NotifyFragment();
        return notifyfragment;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new NotifyAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The answer comes back on the main thread later, so the setup that follows is in place
        // before it is handled.
        initList();
        int height = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, height, getResources().getColor(R.color.color_e8e8e8)));
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Requests page Page; mFlagRefresh decides whether the result replaces the list or is appended.
     */
    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        // No uid is sent here, and the filter passes every entity to the handler.
        Factory.provideHttpService().my_notity(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<NotifyEntity, Boolean>() {
            @Override
            public Boolean call(NotifyEntity notifiEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NotifyEntity>() {
            @Override
            public void call(NotifyEntity notifiEntity) {
                LogUtils.e("code--" + notifiEntity.code);
                LogUtils.e("code--" + notifiEntity.message);
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                }
                if ("200".equals(notifiEntity.code)) {
                    setListData(notifiEntity.data);
                    adapter.notifyDataSetChanged();
                    LogUtils.e(list.size() + "");
                } else {
                    // A non-200 answer during load-more gives back the page and shows the
                    // load-more failure, so scrolling to the end again retries the same page.
                    if (!mFlagRefresh) {
                        Page--;
                        adapter.loadMoreFail();
                    }
                }
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                } else {
                    Page--;
                    adapter.loadMoreFail();
                }
                mFlagRefresh = false;
            }
        })
        ;
    }

    /**
     * Same rule as the message list: 15 items append and keep loading open, while 14 or fewer end
     * loading with loadMoreEnd(true).
     */
    private void setListData(List<NotifyBean> list) {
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
    public void onLoadMoreRequested() {
        // Page is raised before the request and lowered again by either failure path.
        Page++;
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Unlike the message list, the refresh starts at once, without a delay.
        mFlagRefresh = true;
        Page = 1;
        initList();
    }
}
