/*
 * Shows a paged, pull-to-refresh list of AllZhengWuBean items fetched from wenZhengList, and opens
 * an item's newsurl in a web view when one of its child views is tapped. initData wires up the
 * refresh layout and the RecyclerView, then makes the first request. After that, onRefresh resets
 * Page to 1 and onLoadmore raises it, and both then call getAllWenZheng. Page and mFlagRefresh are
 * shared state: mFlagRefresh tells the response handlers whether to replace or append the
 * adapter's data, and both the success and error handlers set it back to false. A page shorter
 * than PageSize switches load-more off.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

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

public class ZhengListActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener {
    /**
     * Initial backing list handed to the adapter in initData.
     */
    private List<AllZhengWuBean> list;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    private AllZwAdapter adapter;
    /**
     * 1-based page number sent with each request; onLoadmore raises it and onRefresh resets it to
     * 1.
     */
    private int Page = 1;
    /**
     * Items asked for per request; a response with fewer items than this is taken as the last
     * page.
     */
    private int PageSize = 15;
    /**
     * True while the pending request is a first load or refresh, so its result replaces the list;
     * false for load-more, so the result is appended. It starts true, so the request from initData
     * counts as a refresh.
     */
    private boolean mFlagRefresh = true;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    @Override
    public int setMyContentView() {
        return R.layout.activity_zheng_list;
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        activity.finish();
    }

    /**
     * Sets the title, the refresh header and both refresh callbacks, and builds a vertical list
     * with a divider R.dimen.x1 thick. Then it requests page 1.
     */
    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        tv_title.setText("问政榜单");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);

        list = new ArrayList<>();
        adapter = new AllZwAdapter(list);
        int space = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, space, getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getAllWenZheng();
    }

    /**
     * Requests page Page on the io scheduler and handles the reply on the main thread. Code 200
     * loads the data, and 209 clears the list on a refresh. Any other code, or an error, lowers
     * Page again after a load-more so that the same page is asked for next time.
     */
    private void getAllWenZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        map.put("siteid", "1");
        // uid is sent only when a user is stored; otherwise the request goes without it.
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        Factory.provideHttpService4()
                .wenZhengList(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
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
                                   disMissDialog();
                                   LogUtils.e("code--" + allZhengWuEntity.code);
                                   // On a refresh the header is stopped whatever the response
                                   // code.
                                   if (mFlagRefresh)
                                       refresh_id.finishRefresh();
                                   // Example: with PageSize 15, a 200 reply carrying 9 items fills
                                   // or extends the list and then switches further load-more off.
                                   if ("200".equals(allZhengWuEntity.code)) {
                                       setListData(allZhengWuEntity.data);
                                       if (allZhengWuEntity.data.size() < PageSize)
                                           refresh_id.setLoadmoreFinished(true);
                                       adapter.notifyDataSetChanged();
                                   } else if ("209".equals(allZhengWuEntity.code)) {
                                       if (mFlagRefresh)
                                           adapter.getData().clear();
                                       adapter.notifyDataSetChanged();
                                   } else {
                                       // Example: a load-more of page 3 that gets an unknown code
                                       // sets Page back to 2, so the next load-more asks for page
                                       // 3 again.
                                       if (!mFlagRefresh)
                                           Page--;
                                   }
                                   // Later replies count as appends unless onRefresh sets the flag
                                   // again.
                                   mFlagRefresh = false;
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                                disMissDialog();
                                // A failed refresh only stops the header; a failed load-more
                                // undoes the Page++ from onLoadmore.
                                if (mFlagRefresh)
                                    refresh_id.finishRefresh();
                                else
                                    Page--;
                                mFlagRefresh = false;
                            }
                        });
    }

    /**
     * Replaces the adapter data on a refresh and appends on a load-more, chosen by mFlagRefresh.
     * The flag must still hold this request's value, which holds because the caller resets it only
     * after this returns.
     */
    public void setListData(List<AllZhengWuBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Same short-page rule as the caller.
        if (data.size() < PageSize)
            adapter.loadMoreEnd(true);
    }


    /**
     * Both the item id and recycler_id_1 open the tapped bean's newsurl in the web view; any other
     * child id does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.item:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request; the handlers lower it again for an unrecognised
        // code or a failed request.
        Page++;
        // Marks the request as an append before it starts, so setListData adds to the list.
        mFlagRefresh = false;
        refresh_id.finishLoadmore();
        getAllWenZheng();
        // Runs as soon as the request is queued, before its reply arrives, so a short reply can
        // still switch load-more off again.
        refresh_id.setLoadmoreFinished(false);
    }

    /**
     * Waits 2000 ms, then resets Page and sets the refresh flag together inside the task, so the
     * handlers treat the reply as a refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                // Load-more is switched back on because the list starts again from page 1.
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }
}
