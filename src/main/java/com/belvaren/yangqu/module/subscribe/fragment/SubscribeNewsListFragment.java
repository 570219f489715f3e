/*
 * Shows the news list of a followed user inside a RecyclerView. initView sets up the list and the
 * adapter. Calls to refresh through RefreshSubScribeListListener then fetch that user's articles
 * by tid through writerNewsList and append them to the adapter. Tapping an item's root view opens
 * it through MyActivitymanager.
 */
package com.belvaren.yangqu.module.subscribe.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;
import com.belvaren.yangqu.model.subscribe.WriterListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.subscribe.RefreshSubScribeListListener;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeNewsListFragment extends BaseFragment implements
                                                            RefreshSubScribeListListener,
                                                            BaseQuickAdapter.OnItemChildClickListener {

  /**
   * Assigned by SubscribeNewsListFragment_ViewBinding and set to null by its unbind.
   */
  @BindView(R.id.rv_list_id)
  RecyclerView rvListId;
  private NewsItemListViewAdapterNew adapter;
  /**
   * Sent as "Page" and "PageSize"; nothing in this class changes either value, so every request
   * asks for page 1 with 15 items.
   */
  private int page = 1;
  private int pageSize = 15;

  @Override
  public int setMyContentView() {
    return R.layout.fragment_subscribe_newslist;
  }

  @Override
  public void initView() {
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvListId.setLayoutManager(manager);
    adapter = new NewsItemListViewAdapterNew(activity, null, false);
    rvListId.setAdapter(adapter);
    adapter.setOnItemChildClickListener(this);
  }

  @Override
  public void initData() {

  }

  /**
   * Each call sends a new request, and its results are added after whatever the adapter already
   * holds.
   */
  @Override
  public void refresh(FocusUserDetailBean bean) {
    getNewsList(bean.getTid());
  }

  private void getNewsList(String tid) {
    HashMap<String, String> map = new HashMap<>();

    map.put("tid", tid);
    map.put("Page", page + "");
    map.put("PageSize", pageSize + "");

    // The map goes through ParamUtils.getRequestParam before the call, and the response is handled
    // on the main thread; the error action does nothing, so a failed request leaves the list as it
    // was.
    Factory.provideHttpService().writerNewsList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WriterListEntity>() {
      @Override
      public void call(WriterListEntity writerListEntity) {
        setData(writerListEntity.data);
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
      }
    });
  }

  private void setData(List<NewsBean> list) {
    // Appends with no check of the response code and no removal of earlier items.
    adapter.addData(list);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    NewsBean newsBean = (NewsBean) adapter.getItem(position);
    switch (view.getId()) {
      case R.id.newsItem_root:
        // Passes an empty string as the id argument, together with the "newsitem" tag.
        MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
        break;
    }
  }
}
