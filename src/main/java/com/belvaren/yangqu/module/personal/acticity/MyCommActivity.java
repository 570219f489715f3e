/*
 * Lists the user's comments page by page in a RecyclerView inside a SmartRefreshLayout. onCreate
 * builds the views and sends the first request. getCommForServer posts the uid, site and paging
 * values, receives a ComEntity on the main thread and passes its data to addDataList, which
 * replaces or appends rows depending on mFlagRefresh. Pull-to-refresh resets Page to 1 and repeats
 * the request after a delay. Page, mFlagRefresh and the list are shared by these steps on the main
 * thread.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.usercenter.ComBean;
import com.belvaren.yangqu.model.usercenter.ComEntity;
import com.belvaren.yangqu.module.personal.adapter.MyCommAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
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

public class MyCommActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Rows requested per call; a reply shorter than this is treated as the last page.
     */
    private static final int PageSize = 15;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    /**
     * Page number, 1-based, sent as "Page". Only onRefresh sets it, and only back to 1.
     */
    private int Page = 1;
    private MyCommAdapter adapter;
    /**
     * True when a reply should replace the rows rather than be appended. It starts true, so the
     * first load replaces.
     */
    private boolean mFlagRefresh = true;
    List<ComBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getCommForServer();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }

    private void init() {
        setToolBarVisiable(true);
        tv_title.setText("我的评论");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        list = new ArrayList<>();
        adapter = new MyCommAdapter(list);

        recyclerview_comm.setLayoutManager(manager);
        recyclerview_comm.setAdapter(adapter);

        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);

    }

    //获取服务器数据
    private void getCommForServer() {
        Map<String, String> map = new HashMap<>();

        map.put("uid", spu.getUser().getUid());
        map.put("siteid", "1");
        // Paging values are sent as strings, for example Page "1" and PageSize "15" on the first
        // call.
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");


        // The request runs on the io scheduler. The filter lets every reply through, and results
        // and errors arrive on the Android main thread, where the views are changed.
        Factory.provideHttpService().my_comm(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComEntity, Boolean>() {
                    @Override
                    public Boolean call(ComEntity comentity) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComEntity>() {
                    @Override
                    public void call(ComEntity comentity) {
                        // On a refresh reply this ends the spinner and marks load-more as finished
                        // before the code is checked, so it happens for any code.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                            swipe_layout.setLoadmoreFinished(true);
                        }
                        LogUtils.e("code--" + comentity.code);
                        // Codes are compared as strings: "200" brings rows, "209" empties the
                        // list, and any other code leaves the rows as they are.
                        if ("200".equals(comentity.code)) {
                            LogUtils.e("code--" + comentity.message);

                            addDataList(comentity.data);

                        } else if ("209".equals(comentity.code)) {
                            // Clears the list instance the adapter was built with, hands it back
                            // to the adapter, then redraws an empty view.
                            list.clear();
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the rows and the refresh layout are left as
                        // they were.
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    private void addDataList(List<ComBean> mlist) {
        if (mFlagRefresh) {
            // Refresh mode: the reply becomes the whole data set.
            adapter.setNewData(mlist);
            adapter.notifyDataSetChanged();
        } else {
            // Load-more mode: the reply is appended after the current rows and the loading footer
            // is ended.
            adapter.addData(mlist);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends paging. With PageSize 15, a reply of 12 rows calls loadMoreEnd(true),
        // while 15 rows leave paging open.
        if (mlist.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 2000 ms on the refresh layout's view, then reloads page 1 in replace mode.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getCommForServer();
                // These two calls run right after the request is sent, not when it returns. The
                // reply's handler later calls finishRefresh again and sets load-more finished to
                // true.
                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
