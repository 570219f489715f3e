/*
 * Shows a paged list with pull-to-refresh and load-more, with a header view above the items.
 * initData sets up the list, adapter, header and listeners, then loads the first page. page and
 * mFlagRefresh are shared state: onRefresh resets to page 1 in replace mode, and onLoadmore moves
 * to the next page in append mode. getData sends the current page, and setData uses the flag to
 * replace or append the response. Tapping an item's child view opens a detail screen for that
 * item's bean.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.HighRiseBean;
import com.belvaren.yangqu.model.news.HighriseEntity;
import com.belvaren.yangqu.module.news.adapter.HighRiseAdapter;
import com.belvaren.yangqu.module.news.view.HighriseTopView;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HighriseActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerview_highrise)
    RecyclerView         recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout   swipe_layout;
    private HighRiseAdapter adapter;
    /**
     * True means the next successful response replaces the list, false means it is appended. It
     * starts true so the first load from initData fills the list.
     */
    private boolean     mFlagRefresh = true;
    /**
     * One-based page number, sent as "Page"; onRefresh resets it to 1 and onLoadmore raises it by
     * one before each request.
     */
    private int page = 1;
    /**
     * Sent as "PageSize" and also used as the threshold in setData: a response with at least this
     * many items counts as a full page.
     */
    private int pageSize = 15;

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; the first successful response fills it through
        // setNewData.
        adapter = new HighRiseAdapter(null);
        recyclerView.setAdapter(adapter);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
        // The header view goes in before any data, so it stays above the list items after each
        // replace or append.
        adapter.addHeaderView(HighriseTopView.instance(this).getView());
        adapter.setOnItemChildClickListener(this);
        // The first request runs with page 1 and mFlagRefresh true.
        getData();
    }

    @OnClick({R.id.ll_back})
    public void goBack(View view) {
        activity.onBackPressed();
    }

    private void getData() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        // String concatenation turns the numbers into request values, for example page 3 becomes
        // "3".
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        Factory.provideHttpService().highriselist(ParamUtils.getRequestParam(map))
               .subscribeOn(Schedulers.io())
               .filter(new Func1<HighriseEntity, Boolean>() {
                   @Override
                   public Boolean call(HighriseEntity newsEntity) {
                       if ("200".equals(newsEntity.code)) {
                           LogUtils.i("200--list>成功");
                           return true;
                       }
                       LogUtils.i("200--list>失败");
                       return true;
                   }
               })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<HighriseEntity>() {
                              @Override
                              public void call(HighriseEntity newsEntity) {
                                  // Only a "200" code reaches setData; any other code is dropped
                                  // and the list stays as it was.
                                  if ("200".equals(newsEntity.code)) {
                                      setData(newsEntity.data);
                                  }
                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                  // Network or parsing errors mark load-more as failed on the
                                  // adapter, whether the request came from a refresh or from
                                  // load-more.
                                  adapter.loadMoreFail();
                              }
                          }
                       );
    }

    /**
     * With mFlagRefresh true, page 1's data replaces the whole list. Otherwise the page is
     * appended after the existing items. A full page lets load-more ask for the next one.
     */
    private void setData(List<HighRiseBean> list) {
        if (mFlagRefresh)
            adapter.setNewData(list);
        else
            adapter.addData(list);
        // For example, 15 items with a page size of 15 re-enable load-more, while 14 items leave
        // the flag as it was.
        if (list.size() >= pageSize)
            swipe_layout.setLoadmoreFinished(false);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_highrise;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        // The refresh indicator closes after a fixed 2000 ms, whether or not the response has
        // arrived by then.
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        // Clears any earlier load-more finished flag so paging can continue after a refresh.
        swipe_layout.setLoadmoreFinished(false);
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean at the tapped position is handed to PageCtrl to open its detail screen.
        HighRiseBean bean = (HighRiseBean) adapter.getItem(position);
        PageCtrl.start2HighriseDetialActivity(HighriseActivity.this,bean);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number moves forward before the request is sent, and the new data is appended
        // because mFlagRefresh becomes false.
        page = page + 1;
        mFlagRefresh = false;
        // The load-more indicator closes at once, before the response arrives.
        swipe_layout.finishLoadmore();
        getData();
        // Load-more is marked finished right after the request is sent, so no further pages load
        // until a full page or a refresh clears the flag.
        swipe_layout.setLoadmoreFinished(true);
    }
}
