/*
 * Shows the same kind of paged list as AllZhengActivity under two header views. topViewMainWz is
 * added when the views are set up. A flash view is filled from the zhengwuflash service and
 * inserted above it on the first successful flash reply. Pull-to-refresh on the refresh layout
 * reloads page 1 and the flash data after 2 s, while load-more comes from the adapter's own
 * RequestLoadMoreListener. Page and mFlagRefresh are set before each list request and read by its
 * handlers. Only onLoadMoreRequested sets mFlagRefresh to false, so it stays false until the next
 * refresh.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuBean;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuEntity;
import com.belvaren.yangqu.model.news.akszheng.ZhengWuFlashEntity;
import com.belvaren.yangqu.module.news.adapter.AllZwAdapter;
import com.belvaren.yangqu.module.news.view.TopViewMainWz;
import com.belvaren.yangqu.module.news.view.TopViewPagerZwView;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AskZhengActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;

    private List<AllZhengWuBean> list;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    /**
     * Header views, obtained in initView and reused for every reload.
     */
    private TopViewPagerZwView topViewPagerView;
    private TopViewMainWz topViewMainWz;

    /**
     * One-based page number: raised in onLoadMoreRequested, reset in onRefresh, and lowered again
     * when a load-more request fails.
     */
    private int Page = 1;
    /**
     * Request size and last-page test: a reply of 15 items keeps load-more open, while 14 ends it.
     */
    private int PageSize = 15;
    private boolean mFlagRefresh = true;


    private AllZwAdapter adapter;
    /**
     * True while the flash header is not in the adapter; getFlash inserts the header only while it
     * is true.
     */
    private Boolean isFirstLoadFlash = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_ask_zheng;
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("掌上问政");
        topViewPagerView = TopViewPagerZwView.Instance(activity);
        topViewMainWz = TopViewMainWz.instance(activity);


        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);


        // The adapter starts without rows, and setListData supplies them.
        adapter = new AllZwAdapter(null);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recycler_id);
        // The flash header, added later at index 0, goes above this one.
        adapter.addHeaderView(topViewMainWz.getView(), 1);
    }


    @Override
    public void initData() {

        // The first list page and the flash data are fetched 800 ms after initData.
        refresh_id.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getAllWenZheng();
                getFlash();
            }
        }, 800);
        mFlagRefresh = true;
    }


    private void getFlash() {

        Map<String, String> map = new HashMap<>();

        // The flash request sends only the site id, with no paging.
        map.put("siteid", "1");

        Factory.provideHttpService4().zhengwuflash(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ZhengWuFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(ZhengWuFlashEntity zhengWuFlashEntity) {
                        LogUtils.i("flash--200-->" + zhengWuFlashEntity.code);
                        // Only replies with code "200" pass, so any other code leaves the flash
                        // header and isFirstLoadFlash untouched.
                        return "200".equals(zhengWuFlashEntity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZhengWuFlashEntity>() {
                    @Override
                    public void call(ZhengWuFlashEntity zhengWuFlashEntity) {
                        if (zhengWuFlashEntity.code.equals("200")) {
                            // The first success inserts the header at index 0 before filling it;
                            // later successes only refresh its data.
                            if (isFirstLoadFlash) {
                                isFirstLoadFlash = false;//判断如果是第一次加载就需要添加头部
                                adapter.addHeaderView(topViewPagerView.getView(), 0);
                                topViewPagerView.reFreshFlashData(zhengWuFlashEntity.data);
                            } else {
                                topViewPagerView.reFreshFlashData(zhengWuFlashEntity.data);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a flash error only the flash header is removed; topViewMainWz stays.
                        // isFirstLoadFlash is reset so the flash header is added back later.
                        adapter.removeHeaderView(topViewPagerView.getView());
                        isFirstLoadFlash = true;
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }

    /**
     * Unlike AllZhengActivity, the response code is not checked. Page is rolled back when a
     * load-more fails, so the retry asks for the same page.
     */
    private void getAllWenZheng() {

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
                        // The reply's data goes to setListData whatever its code, replacing rows
                        // on refresh and appending them on load-more.
                        setListData(allZhengWuEntity.data);
                        // Closes the pull-to-refresh header after load-more replies too.
                        refresh_id.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refresh_id.finishRefresh();
                        if (!mFlagRefresh) {
                            Page--;
                        }
                        // The adapter's load-more is marked failed after refresh errors as well as
                        // load-more errors.
                        adapter.loadMoreFail();
                        LogUtils.i("throwable--" + throwable.getMessage());

                    }
                });
    }


    /**
     * Replaces the adapter's rows on refresh, or else appends them and marks load-more complete. A
     * page shorter than PageSize then ends the adapter's load-more.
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

        // Taps on the row and on its inner list both open the item's news URL in a web view, and
        // other child ids do nothing.
        AllZhengWuBean bean = (AllZhengWuBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item:
            case R.id.recycler_id_1:
                PageCtrl.start2NWebViewActivity(activity, bean.getNewsurl(), null, null);
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2 s both the list and the flash data reload from page 1. Page and mFlagRefresh are
        // set first because the list handlers read them, and the header is closed here as well as
        // in the reply handler.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                getAllWenZheng();
                getFlash();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }


    @Override
    public void onLoadMoreRequested() {
        // Page is raised and mFlagRefresh cleared before the request, so the reply appends the
        // next page and a failure lowers Page again.
        Page++;
        mFlagRefresh = false;
        // These calls act on the refresh layout's own footer; the adapter's footer is ended by
        // setListData or loadMoreFail.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }
}
