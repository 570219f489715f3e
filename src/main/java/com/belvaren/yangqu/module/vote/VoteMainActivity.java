/*
 * Shows a paged, pull-to-refresh list of votes and opens the tapped one in H5ActivityX5. initView
 * sets up the refresh header, the vertical layout and the adapter. initData makes the first
 * request as a refresh. After that, onRefresh reloads from page 1 and onLoadMoreRequested asks for
 * the next page. Every request goes through getWenjuanListData, which checks the response status
 * code on the IO thread and then applies the list on the main thread. The shared fields page and
 * mFlagRefresh decide whether a result replaces or extends the list, and which loading indicator
 * gets closed.
 */
package com.belvaren.yangqu.module.vote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.SuperEntity;
import com.belvaren.yangqu.model.vote.VoteBean;
import com.belvaren.yangqu.model.vote.VoteListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VoteMainActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private VoteListAdapter adapter;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    /**
     * One-based page number, sent as the "page" parameter; onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Sent as "pagesize" and also used to detect the last page: a refresh that returns fewer than
     * this many items ends load-more.
     */
    private int pageSize = 15;
    /**
     * True while the request in flight is a first load or refresh (replace data, close the
     * header); false for load-more (append data, close the footer).
     */
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.layout_wenjuan_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstantceState) {
        super.onCreate(savedInstantceState);
        setToolBarVisiable(true);
        title_toolbar.setText("问卷");
    }

    @Override
    public void initView() {
        super.initView();
        swipeId.setRefreshHeader(new ClassHeader_other(activity));//设置头部样式 使用经典样式
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(OrientationHelper.VERTICAL);
        recyclerListId.setLayoutManager(lm);
        initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is treated as a refresh, so its result replaces the adapter's null data
        // and closes the refresh header.
        mFlagRefresh = true;
        showDialog();
        getWenjuanListData();
    }

    private void getWenjuanListData() {
        LogUtils.i("init","get vote list");
        // A new parameter map is built for each request; "uid" is added only when spu has a user.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }
        // The filter runs on the IO thread, so every widget call inside it is posted to the main
        // thread through swipeId.post, and page is also changed there.
        Factory.provideHttpService().getVoteList(ParamUtils.getRequestParam(params)).subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superEntity) {
                        LogUtils.i("get wenjuan list code:"+superEntity.code);
                        // Only responses with code "200" reach the subscriber; every other code is
                        // consumed here and returns false.
                        if ("200".equals(superEntity.code)) {
                            return true;
                        } else if ("209".equals(superEntity.code)) {
                            if (swipeId != null) {
                                swipeId.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mFlagRefresh) {
                                            swipeId.finishRefresh();
                                        } else {
                                            if (adapter != null)
                                                adapter.loadMoreEnd();
                                        }
                                    }
                                });
                            }
                            return false;
                        } else {
                            if (swipeId != null) {
                                swipeId.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mFlagRefresh) {
                                            swipeId.finishRefresh();
                                        } else {
                                            if (adapter != null)
                                                adapter.loadMoreFail();
                                            page--;
                                        }
                                    }
                                });
                            }
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VoteListEntity>() {
                    @Override
                    public void call(VoteListEntity voteListEntity) {
                        if (mFlagRefresh) {
                            // mFlagRefresh is cleared here after a refresh succeeds, and also
                            // whenever a load-more is requested.
                            adapter.setNewData(voteListEntity.data);
                            mFlagRefresh = false;
                            if (swipeId != null)
                                swipeId.finishRefresh();

                            // With a pageSize of 15, a refresh returning 9 items calls
                            // loadMoreEnd(false) and no more pages are requested, while 15 items
                            // allows the next request. In the append branch below, the end of the
                            // list is reached only through the "209" path.
                            if (voteListEntity.data.size() < pageSize) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.addData(voteListEntity.data);
                            adapter.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Thrown errors are handled like the non-200, non-209 codes, but here they
                        // run directly on the main thread because of observeOn.
                        if (mFlagRefresh) {
                            if (swipeId != null)
                                swipeId.finishRefresh();
                        } else {
                            adapter.loadMoreFail();
                            page--;
                        }
                        LogUtils.i("get wenjuan list throwable:"+throwable.toString());

                    }
                });
    }

    /**
     * The adapter starts with null data and reports load-more through recyclerListId. Both the
     * filter and the subscriber use adapter, so it has to exist before a response arrives.
     */
    private void initAdapter() {
        adapter = new VoteListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mFlagRefresh = true;
        page = 1;
        getWenjuanListData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //进入投票详情页面
        Intent intent = new Intent(activity, H5ActivityX5.class);
        // The cast relies on the adapter's data being VoteBean items; position is the clicked row
        // in that list.
        intent.putExtra("votebean",(VoteBean) adapter.getData().get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and rolled back on failure, so a retry asks for
        // the same page.
        mFlagRefresh = false;
        page++;
        getWenjuanListData();
    }
}
