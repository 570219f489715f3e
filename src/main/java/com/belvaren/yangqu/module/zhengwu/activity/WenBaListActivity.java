/*
 * Shows a paged list from the wenbaList service, queried with tid "13", in a RecyclerView whose
 * header is the view from TopWenBaView. initView sets up the toolbar, the refresh layout and the
 * adapter. initData, onRefresh and onLoadMoreRequested all end in getWenBaListData, and a
 * successful reply is passed to setListData. The fields page and mFlagRefresh carry state between
 * these calls. A refresh sets page to 1 and the flag to true, so the reply replaces the rows; a
 * load-more raises page and clears the flag, so the reply is appended. Tapping the rl_id child of
 * a row opens the detail screen for that item.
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
import com.belvaren.yangqu.module.zhengwu.adapter.WenBaRecycleAdapter;
import com.belvaren.yangqu.module.zhengwu.view.TopWenBaView;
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

public class WenBaListActivity
  extends ToolBarActivity
  implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener
{
  @BindView(R.id.ll_back)
  LinearLayout ll_back;
  @BindView(R.id.recycler_list_id)
  RecyclerView recyclerListId;
  @BindView(R.id.title_toolbar)
  TextView tv_title;
  private WenBaRecycleAdapter adapter;
  private Boolean isFirstLoadFlash = Boolean.valueOf(true);
  /**
   * True while the request in flight is the first load or a refresh, false for a load-more;
   * setListData and the error handler both branch on it.
   */
  private boolean mFlagRefresh = true;
  /**
   * 1-based page sent as "Page". It holds the last page requested, which is why a failed load-more
   * has to lower it again.
   */
  private int page = 1;
  /**
   * Number of items asked for per request. A reply with fewer items is treated as the last page.
   */
  private static final int pageSize = 15;
  @BindView(R.id.swipe_id)
  SmartRefreshLayout swipeId;
  private TopWenBaView topWenBaView;
  
  /**
   * Builds the query from page and pageSize and adds uid only when a user is present. Because of
   * observeOn, both callbacks run on the main thread, so they can change the adapter and the
   * refresh layout directly.
   */
  private void getWenBaListData()
  {
    HashMap<String, String> map = new HashMap<>();
    if (this.spu.getUser() != null)
    {
      map.put("uid", this.spu.getUser().getUid());
      LogUtils.i("uid-->" + this.spu.getUser().getUid());
    }
    map.put("device", "1");
    map.put("tid", "13");
    map.put("siteid", "1");
    map.put("Page", this.page + "");
    map.put("PageSize", pageSize + "");
    map.put("flag", "1");
    Factory.provideHttpService().wenbaList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WenBaDetailEntity>()
    {
      @Override
      public void call(WenBaDetailEntity wenBaDetailEntity)
      {
        // setListData runs before finishRefresh, so the new rows are in place when the refresh
        // header closes.
        WenBaListActivity.this.setListData(wenBaDetailEntity.data);
        LogUtils.i("wenba-->" + String.valueOf(wenBaDetailEntity.data));
        WenBaListActivity.this.swipeId.finishRefresh();
      }
    }, new Action1<Throwable>()
    {
      @Override
      public void call(Throwable throwable)
      {
        LogUtils.i("wenba异常-->" + throwable.toString());
        // A failed load-more returns page to its previous value; either way the refresh header is
        // closed and pull-to-refresh is enabled again.
        if (!WenBaListActivity.this.mFlagRefresh) {
          WenBaListActivity.this.page -= 1;
        } else {
          WenBaListActivity.this.swipeId.finishRefresh();
        }
        WenBaListActivity.this.swipeId.setEnabled(true);
        WenBaListActivity.this.adapter.loadMoreFail();
      }
    });
  }
  
  private void initAdapter()
  {
    this.topWenBaView = TopWenBaView.Instance(this.activity);
    // The adapter starts with no data; the first page arrives through setListData.
    // spu.getShowImage() is handed through unchanged.
    this.adapter = new WenBaRecycleAdapter(null, this.spu.getShowImage());
    this.adapter.setOnItemChildClickListener(this);
    // Tying the listener to recyclerListId lets the adapter call onLoadMoreRequested when the list
    // is scrolled to its end.
    this.adapter.setOnLoadMoreListener(this, this.recyclerListId);
    this.recyclerListId.setAdapter(this.adapter);
    this.adapter.addHeaderView(this.topWenBaView.getView());
  }
  
  public void initData()
  {
    // The first request is sent on the main thread 200 ms later and counts as a refresh, so its
    // reply replaces the empty list.
    this.swipeId.postDelayed(new Runnable()
    {
      public void run()
      {
        WenBaListActivity.this.mFlagRefresh = true;
        WenBaListActivity.this.getWenBaListData();
      }
    }, 200L);
  }
  
  public void initView()
  {
    setToolBarVisiable(true);
    this.tv_title.setText("问答达人");
    this.ll_back.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        WenBaListActivity.this.onBackPressed();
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
  
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
  {
    // Only a tap on rl_id acts; taps on any other child view fall to the default branch and are
    // ignored.
    WenbaDetailBean itemBean = (WenbaDetailBean)adapter.getItem(position);
    switch (view.getId())
    {
    case R.id.rl_id:
      PageCtrl.start2WenBaDetailActivity(itemBean, this, "提问");
      break;
    default:
      break;
    }
  }
  
  public void onLoadMoreRequested()
  {
    // Pull-to-refresh stays off while the next page loads; setListData or the error handler turns
    // it back on.
    this.swipeId.setEnabled(false);
    this.mFlagRefresh = false;
    // For example, after page 1 returned 15 items, this sends Page=2. If that call fails, page
    // goes back to 1.
    this.page += 1;
    getWenBaListData();
  }
  
  public void onRefresh(RefreshLayout refreshlayout)
  {
    // The request waits 2000 ms, so the refresh header stays visible at least that long. page and
    // mFlagRefresh change only when the delayed task fires.
    refreshlayout.getLayout().postDelayed(new Runnable()
    {
      public void run()
      {
        WenBaListActivity.this.page = 1;
        WenBaListActivity.this.mFlagRefresh = true;
        WenBaListActivity.this.getWenBaListData();
      }
    }, 2000L);
  }
  
  public void setListData(List<WenbaDetailBean> list)
  {
    if (this.mFlagRefresh)
    {
      // A refresh replaces all rows with setNewData. A load-more appends with addData, and
      // loadMoreComplete lets the adapter request another page.
      this.adapter.setNewData(list);
      this.adapter.notifyDataSetChanged();
    }
    else
    {
      this.adapter.addData(list);
      this.adapter.notifyDataSetChanged();
      this.adapter.loadMoreComplete();
    }
    LogUtils.i("size-->" + this.adapter.getData().size());
    // For example, a reply of 15 items leaves load-more open. A reply of 9 items marks the end,
    // and loadMoreEnd(true) stops further requests and hides the end footer.
    if (list.size() < pageSize) {
      this.adapter.loadMoreEnd(true);
    }
    // Turns pull-to-refresh back on after onLoadMoreRequested turned it off.
    this.swipeId.setEnabled(true);
  }
  
  public int setMyContentView()
  {
    return R.layout.activity_wenba;
  }
}
