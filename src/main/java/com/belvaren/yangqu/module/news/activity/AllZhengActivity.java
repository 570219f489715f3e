/*
 * Shows a pull-to-refresh, paged list of items fetched from the allWenZheng service, and opens an
 * item's news URL in a web view when its row or inner list is tapped. initData sets up the refresh
 * layout and recycler view and loads page 1. onRefresh (after a 2 s delay) resets Page to 1,
 * onLoadmore advances it, and both go through getAllWenZheng. Each caller sets Page and
 * mFlagRefresh before the request, because the reply handlers read them to choose between
 * replacing and appending rows, and between closing the refresh header and rolling Page back.
 */
package com.belvaren.yangqu.module.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.RecycleViewDivider;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuBean;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.yangqu.module.news.adapter.AllZwAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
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

public class AllZhengActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    private List<AllZhengWuBean> list;
    @BindView(R.id.title_toolbar)
    TextView tv_title;


    /**
     * One-based page number sent as "Page". onLoadmore raises it before a request, and the
     * handlers lower it again when a load-more fails.
     */
    private int Page = 1;
    /**
     * Sent as "PageSize" and also used to detect the last page: a reply with fewer items, such as
     * 10 of 15, ends load-more.
     */
    private int PageSize = 15;
    /**
     * True while the pending request is a refresh, so its rows replace the list; false for a
     * load-more, so its rows are appended. It starts true so the first load from initData counts
     * as a refresh.
     */
    private boolean mFlagRefresh = true;


    private AllZwAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_all_zheng;
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("全部问政");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));

        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);

        // The adapter is built on this list; a refresh answered with code 209 clears the
        // adapter's data.
        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);

        // Divider thickness in pixels, read from the x1 dimension.
        int px = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, px, getResources().getColor(R.color.color_f1f1f1)));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The first load runs with Page 1 and mFlagRefresh still true.
        getAllWenZheng();
    }


    private void getAllWenZheng() {

        // All parameters are sent as strings, and uid is added only when a user is present.
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService4().allWenZheng(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity allZhengWuEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity allZhengWuEntity) {
                        // The dialog is dismissed on every reply and on errors alike.
                        disMissDialog();
                        LogUtils.e("code--" + allZhengWuEntity.code);
                        // Only a refresh has a header to close here; a load-more's footer was
                        // already closed in onLoadmore.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }

                        if ("200".equals(allZhengWuEntity.code)) {
                            setListData(allZhengWuEntity.data);
                            // Tells the refresh layout there is nothing more to load, alongside
                            // the adapter end set in setListData.
                            if (allZhengWuEntity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();

                        } else if ("209".equals(allZhengWuEntity.code)) {

                            // A 209 reply to a load-more leaves both the shown rows and Page as
                            // they are.
                            if (mFlagRefresh) {
                                adapter.getData().clear();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!mFlagRefresh) {//当不是刷新的时候 page 减回去
                                Page--;
                            }
                        }
                        // Cleared after every reply, so the next reply counts as a load-more
                        // unless onRefresh sets it again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        disMissDialog();
                        // A failed refresh only closes its header and keeps Page at 1. A failed
                        // load-more takes Page back, e.g. from 3 to 2, so the next load-more asks
                        // for page 3 again.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        } else {
                            Page--;
                        }
                        mFlagRefresh = false;
                    }
                });
    }


    /**
     * On refresh the rows replace the adapter's data; on load-more they are appended and the
     * adapter's load-more is marked complete. Either way, a page shorter than PageSize ends the
     * adapter's load-more.
     */
    public void setListData(List<AllZhengWuBean> allZhengWuBeans) {
        if (mFlagRefresh) {
            adapter.setNewData(allZhengWuBeans);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(allZhengWuBeans);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (allZhengWuBeans.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is read from the adapter passed to the callback. The row and its inner list
        // open the same news URL, and other child ids are ignored.
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item:
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised and mFlagRefresh cleared before the request, so the reply appends the
        // next page.
        Page++;
        mFlagRefresh = false;
        // The footer is closed at once rather than when the reply arrives. Load-more is re-enabled
        // here, and a short page ends it again when its reply is handled.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2 s the page is reset and the list is reloaded. The header is closed here as well
        // as in the reply handler, and load-more is re-enabled for the fresh list.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }
}
