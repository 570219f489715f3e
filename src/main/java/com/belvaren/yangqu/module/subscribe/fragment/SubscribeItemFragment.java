/*
 * Shows a paged list of news items for one subscribed channel, loaded through the writerNewsList
 * service call. newInstance stores the channel bean in the arguments. initData reads it back for
 * the celebrity id and category id, then wires the list and adapter. init runs the first load
 * after 800 ms, pull-to-refresh resets to page 1, and load-more moves to the next page. The shared
 * flag mFlagRefresh tells the response handlers whether to replace the list or append to it, and
 * whether to roll back the page on failure.
 */
package com.belvaren.yangqu.module.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.SubscribeChannelCommonBean;
import com.belvaren.yangqu.model.subscribe.WriterListEntity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.subscribe.view.TopViewSubscribeDetail;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：新闻列表页面
 */
public class SubscribeItemFragment extends NewsBaseFragment implements OnRefreshListener,
                                    BaseQuickAdapter.OnItemChildClickListener,
                                    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by SubscribeItemFragment_ViewBinding from the inflated layout and set back to null
     * by its unbind, as is swipe_layout.
     */
    @BindView(R.id.recyclerview_highrise)
    RecyclerView recyclerView;
    private NewsItemListViewAdapterNew adapter;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    private String mTitle;
    /**
     * True while the pending request is a refresh, which replaces the list, and false for
     * load-more, which appends and rolls back page on failure; init and onRefresh set it to true,
     * onLoadMoreRequested sets it to false.
     */
    private boolean mFlagRefresh;
    private SubscribeChannelCommonBean channelbean;
    /**
     * 1-based page number sent as "page"; pageSize goes out as "pagesize".
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Filled from the channel bean's celebrity id and id in initData and sent unchanged on every
     * request.
     */
    private String categoryid, tid;

    private boolean isNeedRefresh = false;

    private String focusId;

    private String type;

    private TopViewSubscribeDetail detailview;
    private boolean isRefresh = false;


    @Override
    public int setMyContentView() {
        return R.layout.subscribe_prlistview_new;
    }

    /**
     * initData reads the "bean" argument back and calls methods on it, so a non-null bean must be
     * passed here.
     */
    public static final SubscribeItemFragment newInstance(int num, SubscribeChannelCommonBean newsChannelBean) {
        SubscribeItemFragment fragment = new SubscribeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", num);
        bundle.putSerializable("bean", newsChannelBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {
        // The cast only works if newInstance stored a SubscribeChannelCommonBean under "bean".
        channelbean = (SubscribeChannelCommonBean) getArguments().getSerializable("bean");
        tid = channelbean.getCelebrityid();
        categoryid = channelbean.getId();
        LogUtils.i("uid-->" + focusId);
        // initAdapter uses recyclerView and swipe_layout, so the views must already be bound when
        // initData runs.
        initAdapter();
    }

    /*
    * 刷新
    * */
    @Override
    public void init() {
        LogUtils.i("init-->1");
        // Does nothing until the views are bound; otherwise it requests the current page after 800
        // ms with the refresh flag set, so the result replaces the list.
        if (recyclerView != null) {
            swipe_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("init-->2");
                    mFlagRefresh = true;
                    getNewsList(tid, categoryid);
                }
            }, 800);
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    /**
     * Builds a vertical list whose adapter starts with no data, and registers this fragment for
     * pull-to-refresh, child clicks and load-more, so onRefresh, onItemChildClick and
     * onLoadMoreRequested are called back from here.
     */
    public void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * On the first load, for example, the query carries page "1", pagesize "15" and siteid "1",
     * along with the two ids and the device UUID; results and errors arrive on the main thread.
     */
    private void getNewsList(String tid, String categoryid) {
        LogUtils.i("celebrityid-->" + tid);
        LogUtils.i("categoryid-->" + categoryid);
        HashMap<String, String> map = new HashMap<>();
        map.put("celebrityid", tid);
        map.put("subcategoryid", categoryid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        map.put("siteid", "1");

        Factory.provideHttpService().writerNewsList(map).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WriterListEntity>() {
            @Override
            public void call(WriterListEntity writerListEntity) {
                // Closes the dialog that onLoadMoreRequested opened, whatever the outcome.
                disMissDialog();
                if (mFlagRefresh && swipe_layout != null)
                    swipe_layout.finishRefresh();
                // The response code is compared as the string "200"; only then are the items
                // handed to setData.
                if ("200".equals(writerListEntity.code)) {
                    setData(writerListEntity.data);
                } else {
                    // Any other code stops the load-more spinner and shows its failure state; a
                    // failed load-more steps page back so a retry asks for the same page.
                    if (!mFlagRefresh) page--;
                    adapter.loadMoreComplete();
                    adapter.loadMoreFail();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                disMissDialog();
                if (swipe_layout != null)
                    swipe_layout.finishRefresh();
                // A failed load-more steps the page back, so if page 3 fails, page returns to 2
                // and the next load-more asks for 3 again.
                if (!mFlagRefresh) page--;
                adapter.loadMoreComplete();
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * A refresh replaces the whole list, while a load-more appends and ends the load-more spinner
     * so that another load-more can fire.
     */
    private void setData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes the request fetch the first page, and the refresh flag makes
        // its result replace the list.
        page = 1;
        mFlagRefresh = true;
        // Closes the refresh header after 2000 ms even if no response has come back by then.
        swipe_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe_layout.finishRefresh();
            }
        }, 2000);
        getNewsList(tid, categoryid);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the newsItem_root child react; any other child id falls through the switch
        // with no effect.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // Opens the item with its own tid and the "newsitem" tag.
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        // The page goes up before the request, for example from 1 to 2; both failure handlers
        // bring it back down.
        page++;
        showDialog();
        getNewsList(tid, categoryid);
    }
}
