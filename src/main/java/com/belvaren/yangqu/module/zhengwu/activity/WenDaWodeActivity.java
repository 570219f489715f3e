/*
 * Shows a paged list from the myWenbaList service in a RecyclerView, with pull-to-refresh and
 * load-more. initView sets up the toolbar, the refresh layout and the adapter. initData, onRefresh
 * and onLoadMoreRequested each call getWenBaListData, and a successful reply is passed to
 * setListData. page and mFlagRefresh are shared between these calls. A refresh resets page to 1
 * and sets the flag, so the reply replaces the rows; a load-more raises page and clears the flag,
 * so the reply is appended. Tapping the rl_id child of a row opens the detail screen for that
 * item.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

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
import com.belvaren.yangqu.model.zhengwu.WenBaDetailEntity;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;
import com.belvaren.yangqu.module.zhengwu.adapter.WenBaGuangchangAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WenDaWodeActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
                                                                  BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private WenBaGuangchangAdapter adapter;
    private Boolean isFirstLoadFlash = true;
    /**
     * True for the first load or a refresh, false for a load-more; it decides whether replies
     * replace or extend the list.
     */
    private boolean mFlagRefresh = true;
    /**
     * 1-based page sent as "Page". The error handler lowers it when a load-more fails.
     */
    private int page = 1;
    /**
     * Page size sent as "PageSize". A shorter reply ends load-more.
     */
    private static final int pageSize = 15;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    
    
    /**
     * The query holds siteid, Page, PageSize and flag, plus uid only when a user is present; it
     * has no device or tid, unlike wenbaList. observeOn puts both callbacks on the main thread.
     */
    private void getWenBaListData() {
        HashMap<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("siteid", "1");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("flag", "1");
        Factory.provideHttpService()
                .myWenbaList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WenBaDetailEntity>() {
                    @Override
                    public void call(WenBaDetailEntity wenBaDetailEntity) {
                        // The rows are updated before the refresh header is finished.
                        setListData(wenBaDetailEntity.data);
                        LogUtils.i("wenba-->" + wenBaDetailEntity.data);
                        swipeId.finishRefresh();
                        
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("wenba异常-->" + throwable.toString());
                        // The refresh header is stopped and pull-to-refresh enabled again; a failed
                        // load-more is marked failed and page is lowered back to the value it had
                        // before the request.
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapter.loadMoreFail();
                        
                    }
                });
    }
    
    private void initAdapter() {
        // No header view is added here, and the adapter starts empty until the first reply.
        adapter = new WenBaGuangchangAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Hooks the adapter to recyclerListId so that reaching the list end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
        
    }
    
    public void initData() {
        // The first request runs 200 ms later on the main thread as a refresh.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getWenBaListData();
            }
        }, 200);
    }
    
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("我的话题");
        ll_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
    
    
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on rl_id acts; any other child id matches no case and does nothing.
        WenbaDetailBean bean = (WenbaDetailBean) adapter.getItem(position);
        switch (view.getId()) {
        
            case R.id.rl_id:
                //我的话题
                PageCtrl.start2WenBaDetailActivity(bean, this, "回复");
                break;
        }
    }
    
    @Override
    public void onLoadMoreRequested() {
        //禁用刷新
        swipeId.setEnabled(false);
        // For example, with page 1 shown this requests Page=2. A failure returns page to 1, so the
        // next try asks for page 2 again.
        mFlagRefresh = false;
        page++;
        getWenBaListData();
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The request is delayed 2000 ms, so the refresh header stays visible at least that long.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getWenBaListData();
            }
        }, 2000);
    }
    
    public void setListData(List<WenbaDetailBean> data) {
        // A refresh replaces the rows. A load-more appends them and calls loadMoreComplete so a
        // further page can be requested.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // For example, 15 items keep load-more open. 4 items mean the last page, and
        // loadMoreEnd(true) stops further requests and hides the end footer.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Undoes the disable made in onLoadMoreRequested.
        swipeId.setEnabled(true);
    }
    
    @Override
    public int setMyContentView() {
        return R.layout.activity_wenbame;
    }
}
