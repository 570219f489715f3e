/*
 * Shows a paged questionnaire list with pull-to-refresh and load-more. initData and onRefresh
 * request in replace mode, and onLoadMoreRequested raises page and requests in append mode. All
 * three call getWenjuanListData, which builds the request map, checks the response code on an IO
 * thread and applies the rows on the main thread. The shared mFlagRefresh and page fields decide
 * whether results replace or append and which page is asked for. Tapping a row either warns that
 * the questionnaire was already answered or opens WenjuanDetailActivity with that row's bean.
 */
package com.belvaren.yangqu.module.wenjuan;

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
import com.belvaren.yangqu.model.wenjuan.WenjuanListBean;
import com.belvaren.yangqu.model.wenjuan.WenjuanListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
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

public class WenjuanMainActivity extends ToolBarActivity implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private List<WenjuanListBean> listdata;
    private WenJuanListAdapter adapter;
    /**
     * 1-based page number sent as the page parameter. It is reset to 1 on refresh, raised by
     * load-more and lowered again when a load-more fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Sent as pagesize and also used to decide the list is exhausted: a first page with fewer rows
     * than this ends load-more.
     */
    private int pageSize = 15;
    /**
     * True while a refresh is pending, so results replace the list. It becomes false after the
     * first page lands or when a load-more starts, so later results are appended.
     */
    private boolean mFlagRefresh = true;
    @Override
    public int setMyContentView() {
        return R.layout.layout_wenjuan_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("问卷");

    }

    @Override
    public void initView() {
        super.initView();
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();

    }

    @Override
    public void initData() {
        super.initData();
        // Forces replace mode so the first page fills the list instead of being appended to the
        // empty adapter.
        mFlagRefresh = true;
        showDialog();
        getWenjuanListData();
    }


    private void getWenjuanListData() {
        LogUtils.i("init", "get wenjuan list");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        // uid is sent only when a user is stored; requests without a user still carry the device
        // id.
        if(null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }

        // The filter runs on the IO thread, so it touches views only through swipeId.post. Only
        // code 200 reaches the subscriber, which runs on the main thread.
        Factory.provideHttpService().getWenjuanList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity entity) {
                        LogUtils.i("get wenjuan list code:" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        }else if("209".equals(entity.code)){
                            if (swipeId != null) {
                                swipeId.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mFlagRefresh == true) {
                                            swipeId.finishRefresh();
                                        } else {
                                            if (adapter != null) {
                                                adapter.loadMoreEnd();
                                            }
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
                                        if (mFlagRefresh == true) {
                                            swipeId.finishRefresh();
                                        } else {
                                            if (adapter != null) {
                                                page--;
                                                adapter.loadMoreFail();
                                            }
                                        }
                                    }
                                });
                            }
                            // 数据请求失败
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WenjuanListEntity>() {
                    @Override
                    public void call(WenjuanListEntity entity) {
                        // Refresh path: replace the rows, leave refresh mode, stop the spinner,
                        // then decide whether more pages can follow.
                        if (mFlagRefresh == true) {
                            adapter.setNewData(entity.data);
                            mFlagRefresh = false;
                            if (swipeId != null) {
                                swipeId.finishRefresh();
                            }
                            // With pageSize 15, a first page of 9 rows ends load-more without
                            // showing its end footer (false), while a full page of 15 keeps
                            // load-more armed.
                            if (entity.data.size() < pageSize) {
                                adapter.loadMoreEnd(false);//第一页不足一页时结束加载更多
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // Append path: rows go after the existing ones, and a short later page
                            // does not end load-more here.
                            adapter.addData(entity.data);
                            adapter.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors follow the same split as a failing code: stop
                        // the spinner on refresh, or undo the page increment and show the
                        // load-more failure.
                        if (mFlagRefresh == true) {
                            if (swipeId != null) {
                                swipeId.finishRefresh();
                            }
                        } else {
                            page--;
                            adapter.loadMoreFail();
                        }
                        LogUtils.i("get wenjuan list throwable:" + throwable.toString());
                    }
                });
    }

    /**
     * The adapter starts with null data and gets rows only through setNewData or addData.
     * Registering load-more with recyclerListId lets the adapter call onLoadMoreRequested when the
     * list reaches its end.
     */
    private void initAdapter() {
        this.listdata = new ArrayList<>();
        adapter = new WenJuanListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Replace mode and page 1 are set before the request, so the response overwrites rows from
        // any earlier pages.
        mFlagRefresh = true;
        page = 1;
        getWenjuanListData();
    }



    //列表点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WenjuanListBean bean_data = (WenjuanListBean)adapter.getData().get(position);
        String ans_status = bean_data.getAns_status();
        // A row whose status equals the already-answered text only shows a toast. Any other
        // status, including null, opens the detail screen with the bean in the bean extra.
        if("已答题".equals(ans_status)){
            TUtils.toast("您已参与过此次问卷调查！");
            return;
        }else{

            Intent intent = new Intent(activity,WenjuanDetailActivity.class);
            intent.putExtra("bean",(WenjuanListBean)adapter.getData().get(position));
            startActivity(intent);
        }
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Leaves replace mode before raising page, so the response is appended; a failure lowers
        // page again.
        mFlagRefresh = false;
        page++;
        getWenjuanListData();
    }


}
