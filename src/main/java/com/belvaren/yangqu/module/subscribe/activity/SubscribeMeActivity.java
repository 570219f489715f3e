/*
 * Lists the users the current user follows, fifteen per page, with pull-to-refresh and load-more.
 * A refresh resets page to 1 and replaces the adapter's data; a load-more increments page and
 * appends the result. mFlagRefresh records which of the two is in progress, so the shared request
 * callback knows whether to replace or append. Tapping a row opens that user's detail page.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.subscribe.MySubListBean;
import com.belvaren.yangqu.model.subscribe.MySubscribeListEntity;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMeAdapter;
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

public class SubscribeMeActivity extends ToolBarActivityWhite implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * One-based page number sent with each request; refresh sets it back to 1 and a failed
     * load-more moves it back by one.
     */
    private int page = 1;
    private static final int pageSize = 15;
    private SubscribeMeAdapter adapter;
    private boolean isErr;
    /**
     * True while a refresh is in progress and false after a load-more starts; setListData and the
     * error handler read it.
     */
    private boolean mFlagRefresh = true;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private int mCurrentCounter = 0;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @Override
    public int setMyContentView() {
        return R.layout.activity_subscribe_me;
    }

    @Override
    public void initView() {
        title_toolbar.setText("我的订阅");
        // Refresh and load-more are both wired to this activity, and pull-to-refresh is switched
        // off during load-more so the two requests do not overlap.
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(this));


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private boolean mLoadMoreEndGone = false;

    private void initAdapter() {
        // Starts with no data; the first request fills it through setNewData.
        adapter = new SubscribeMeAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    private static final int TOTAL_COUNTER = 18;

    @Override
    public void initData() {
        // The first load starts 200 ms after setup, as a refresh of page 1.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getMyFocusUserList();
            }
        }, 200);
    }

    /**
     * Sends the current uid only when logged in, with Page and PageSize taken from the fields, and
     * hands the list to setListData before closing the refresh header.
     */
    private void getMyFocusUserList() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        Factory.provideHttpService().myFocusUserlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeListEntity>() {
                               @Override
                               public void call(MySubscribeListEntity entity) {
                                   LogUtils.e("code----" + entity.code);
                                   List<MySubListBean> list = entity.data.getList();
                                   setListData(list);
                                   swipeId.finishRefresh();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed load-more steps page back so a retry asks for the
                                // same page; the refresh header is closed and refresh re-enabled.
                                if (!mFlagRefresh) {
                                    page--;
                                }
                                adapter.loadMoreFail();
                                swipeId.finishRefresh();
                                swipeId.setEnabled(true);
                            }
                        }
                );
    }

    /**
     * Replaces the data on refresh or appends it on load-more. A page shorter than pageSize ends
     * loading: if page 2 returns 7 items, 7 < 15 calls loadMoreEnd(true); a full page of 15 leaves
     * load-more on, and an empty next page then ends it. Refresh is enabled again in every case.
     */
    public void setListData(List<MySubListBean> list) {

        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());

        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        swipeId.setEnabled(true);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's bean comes from the adapter by position; only taps on rl_root open the
        // detail page, passing the user's uid and tid and type "1".
        MySubListBean itemBean = (MySubListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_root:
                PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, itemBean.getUid(), itemBean.getTid(), "1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled and the mode set to append before the page advances, so the reply is
        // added to the end of the existing list.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        page++;
        getMyFocusUserList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts again from page 1 and marks the request as a refresh, so its reply replaces the
        // list.
        page = 1;
        mFlagRefresh = true;
        getMyFocusUserList();

    }

}
