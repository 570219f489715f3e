/*
 * Shows a paged list from the wenbaList service, queried with tid "14", in a RecyclerView with
 * pull-to-refresh and load-more. initView sets up the toolbar, the refresh layout and the adapter.
 * initData, onRefresh and onLoadMoreRequested all reach getWenBaListData, whose success path ends
 * in setListData. The shared fields page and mFlagRefresh decide which page is asked for and
 * whether the reply replaces or extends the rows. Tapping the rl_id child of a row opens the
 * detail screen for that item.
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

public class WenDaguangchangActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  /**
   * Items requested per page. A reply with fewer is taken as the last page.
   */
  private static final int pageSize = 15;
  @BindView(R.id.ll_back)
  LinearLayout ll_back;
  @BindView(R.id.recycler_list_id)
  RecyclerView recyclerListId;
  @BindView(R.id.title_toolbar)
  TextView tv_title;
  private WenBaGuangchangAdapter adapter;
  private Boolean isFirstLoadFlash = Boolean.valueOf(true);

  /**
   * True for the first load and refreshes, false while a load-more is in flight.
   */
  private boolean mFlagRefresh = true;
  /**
   * 1-based page sent as "Page", lowered again when a load-more fails.
   */
  private int page = 1;

  @BindView(R.id.swipe_id)
  SmartRefreshLayout swipeId;

  /**
   * Adds uid only when a user is present, then sends the query. Both callbacks run on the main
   * thread because of observeOn, so they can update views.
   */
  private void getWenBaListData() {
    HashMap<String, String> map = new HashMap<>();
    if (this.spu.getUser() != null) {
      map.put("uid", this.spu.getUser().getUid());
      LogUtils.i("uid-->" + this.spu.getUser().getUid());
    }
    map.put("device", "1");
    map.put("tid", "14");
    map.put("siteid", "1");
    map.put("Page", this.page + "");
    map.put("PageSize", pageSize + "");
    map.put("flag", "1");
    Factory.provideHttpService().wenbaList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WenBaDetailEntity>() {
      @Override
      public void call(WenBaDetailEntity wenBaDetailEntity) {
        // The rows are set before finishRefresh closes the header.
        WenDaguangchangActivity.this.setListData(wenBaDetailEntity.data);
        LogUtils.i("wenba-->" + wenBaDetailEntity.data);
        WenDaguangchangActivity.this.swipeId.finishRefresh();
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        LogUtils.i("wenba异常-->" + throwable.toString());
        // A failed load-more gives back its page; a failed pull-to-refresh finishes the header.
        if (WenDaguangchangActivity.this.mFlagRefresh) {
          WenDaguangchangActivity.this.swipeId.finishRefresh();
        } else {
          WenDaguangchangActivity.this.page -= 1;
        }
        WenDaguangchangActivity.this.swipeId.setEnabled(true);
        WenDaguangchangActivity.this.adapter.loadMoreFail();
      }
    });
  }

  private void initAdapter() {
    // The adapter starts empty, and spu.getShowImage() is passed through as given.
    this.adapter = new WenBaGuangchangAdapter(null, this.spu.getShowImage());
    this.adapter.setOnItemChildClickListener(this);
    // Lets the adapter call onLoadMoreRequested when recyclerListId is scrolled to its end.
    this.adapter.setOnLoadMoreListener(this, this.recyclerListId);
    this.recyclerListId.setAdapter(this.adapter);
  }

  public void initData() {
    // The first request is sent on the main thread 200 ms later as a refresh, so its reply
    // replaces the empty list.
    this.swipeId.postDelayed(new Runnable() {
      @Override
      public void run() {
        mFlagRefresh = true;
        WenDaguangchangActivity.this.getWenBaListData();
      }
    }, 200L);
  }

  public void initView() {
    setToolBarVisiable(true);
    this.tv_title.setText("问答广场");
    this.ll_back.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        WenDaguangchangActivity.this.onBackPressed();
      }
    });
    this.swipeId.setRefreshHeader(new ClassHeader_other(this.activity));
    this.swipeId.setOnRefreshListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
    // The value 1 is LinearLayoutManager.VERTICAL.
    layoutManager.setOrientation(1);
    this.recyclerListId.setLayoutManager(layoutManager);
    initAdapter();
  }

  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Only rl_id is handled; taps on any other child view are ignored.
    WenbaDetailBean itemBean = (WenbaDetailBean) adapter.getItem(position);
    switch (view.getId()) {
      case R.id.rl_id:
        PageCtrl.start2WenBaDetailActivity(itemBean, this, "答题");
        break;
    }
  }

  /**
   * Pull-to-refresh is disabled until the request ends, so a refresh cannot reset page while this
   * page loads.
   */
  public void onLoadMoreRequested() {
    this.swipeId.setEnabled(false);
    this.mFlagRefresh = false;
    // For example, after the first page this asks for Page=2. If that fails, page drops back to 1.
    this.page += 1;
    getWenBaListData();
  }

  public void onRefresh(RefreshLayout refreshlayout) {
    // Waits 2000 ms before resetting page and sending the request, so the header stays visible at
    // least that long.
    refreshlayout.getLayout().postDelayed(new Runnable() {
      public void run() {
        WenDaguangchangActivity.this.page = 1;
        WenDaguangchangActivity.this.mFlagRefresh = true;
        WenDaguangchangActivity.this.getWenBaListData();
      }
    }, 2000L);
  }

  public void setListData(List<WenbaDetailBean> list) {
    // A refresh replaces the rows. A load-more appends them and calls loadMoreComplete so the
    // adapter can request more.
    if (this.mFlagRefresh) {
      this.adapter.setNewData(list);
      this.adapter.notifyDataSetChanged();
    } else {
      this.adapter.addData(list);
      this.adapter.notifyDataSetChanged();
      this.adapter.loadMoreComplete();
    }
    LogUtils.i("size-->" + this.adapter.getData().size());
    // For example, a reply of 15 items leaves load-more open. A reply of 6 items calls
    // loadMoreEnd(true), which stops further requests and hides the end footer.
    if (list.size() < pageSize) {
      this.adapter.loadMoreEnd(true);
    }
    // Turns pull-to-refresh back on after the load-more request turned it off.
    this.swipeId.setEnabled(true);
  }

  public int setMyContentView() {
    return R.layout.activity_wenbaguangchang;
  }
}
