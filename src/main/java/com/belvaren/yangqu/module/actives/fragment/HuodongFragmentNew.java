/*
 * Shows a paged list of activities in a RecyclerView inside a SmartRefreshLayout, loading either
 * the user's applied list or one channel's list depending on the "ismyactive" argument read in
 * initView. initData starts the first load after a 200 ms delay, and pull-to-refresh, load-more
 * and a result from the detail screen each set page and mFlagRefresh before calling
 * getActiveListData. That method picks the endpoint, builds the request map and subscribes on the
 * IO scheduler. Results arrive on the main thread, where mFlagRefresh decides whether the page
 * replaces or extends the adapter's data, and a page shorter than pageSize ends load-more.
 */
package com.belvaren.yangqu.module.actives.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.SuperEntity;
import com.belvaren.yangqu.model.active.ActiveBeanListEntity;
import com.belvaren.yangqu.model.active.ActiveBeanNew;
import com.belvaren.yangqu.model.huodong.HuodongChannelBean;
import com.belvaren.yangqu.module.actives.activity.HuoDongDetailActivityNew;
import com.belvaren.yangqu.module.actives.adapter.HuodongListAdapter;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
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

/**
 * Acts as its own refresh, item-child-click and load-more listener, so all three entry points
 * share the page and mFlagRefresh state.
 */
public class HuodongFragmentNew extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    /**
     * Page number sent as "page", starting at 1. It is incremented before a load-more and
     * decremented when that load-more fails or gets a non-200 code, so the next load-more asks for
     * the same page again.
     */
    private int page = 1;
    private HuodongListAdapter adapter;
    private HuodongChannelBean channelBean;
    /**
     * Sent as "rows". A page shorter than this tells the adapter there is nothing more to
     * load.
     */
    private static final int pageSize = 15;
    /**
     * True while the pending request should replace the list (first load or refresh); false while
     * it should append (load-more). Set false after a successful first page and when a load-more
     * starts.
     */
    private boolean mFlagRefresh = true;
    /**
     * Read from the arguments in initView. When true, requests go to getMyApplyList without a
     * channel id; when false, they go to getActiveListByType with the channel's id.
     */
    private boolean ismyactive=false;//是否为我的活动

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }


    /**
     * Stores the channel and the mode in the arguments bundle under the keys initView reads back.
     * The channel is only used when ismyactive is false.
     */
    public static HuodongFragmentNew newInstance(HuodongChannelBean channelBean,boolean ismyactive) {
        HuodongFragmentNew huodongFragment = new HuodongFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelbean", channelBean);
        bundle.putBoolean("ismyactive",ismyactive);
        huodongFragment.setArguments(bundle);
        return huodongFragment;
    }

    @Override
    public void initView() {
        channelBean = (HuodongChannelBean) getArguments().get("channelbean");
        ismyactive=getArguments().getBoolean("ismyactive");
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        swipeId.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts with no data, and the first successful response fills it through
        // setNewData. Passing recyclerListId lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter = new HuodongListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first request runs 200 ms later on the UI thread through the view's handler.
        // mFlagRefresh is forced true so that response replaces the list.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                showDialog_index();
                getActiveListData();
            }
        }, 200);

    }

    /**
     * Builds the request from the current page and pageSize and subscribes without keeping the
     * Subscription. Both branches share the same success and failure handling and differ only in
     * endpoint, the cid parameter and log text.
     */
    private void getActiveListData() {
        if(ismyactive){
            LogUtils.i("init","get my active list");
            Map<String, String> maps = new HashMap<>();
            maps.put("siteid", "1");
            maps.put("device", DeviceUtils.getMyUUID(activity));
            maps.put("page", page + "");
            maps.put("rows", pageSize + "");
            // uid is sent only when spu holds a user; otherwise the request goes out without it.
            if (spu.getUser()!=null){
                maps.put("uid", spu.getUser().getUid());
            }
            Factory.provideHttpService().getMyApplyList(ParamUtils.getRequestParam(maps))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<SuperEntity, Boolean>() {
                        @Override
                        public Boolean call(SuperEntity superEntity) {
                            LogUtils.i("get my active list code:"+superEntity.code);
                            if ("200".equals(superEntity.code)) {
                                return true;
                            } else {
                                if (swipeId != null) {
                                    swipeId.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mFlagRefresh) {
                                                swipeId.finishRefresh();
                                            } else {
                                                // Undoes the increment from onLoadMoreRequested so
                                                // that a retry requests the same page.
                                                page--;
                                                if (adapter != null) {
                                                    adapter.loadMoreFail();
                                                }
                                            }
                                        }
                                    });

                                }
                                // A dropped item reaches neither callback below, so the posted
                                // cleanup above is the only handling a non-200 response gets.
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ActiveBeanListEntity>() {
                        @Override
                        public void call(ActiveBeanListEntity activeBeanListEntity) {
                            if (mFlagRefresh) {
                                // Replaces the whole list. Clearing mFlagRefresh afterwards makes
                                // later responses append unless a refresh sets it again.
                                adapter.setNewData(activeBeanListEntity.data);
                                mFlagRefresh = false;
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                                // Example: with pageSize 15, a first page of 9 items calls
                                // loadMoreEnd(false) and stops further loading. Exactly 15 items
                                // keeps load-more enabled, so one more request is needed to find
                                // the end.
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }

                            } else {
                                adapter.addData(activeBeanListEntity.data);
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On the first page an error only stops the refresh indicator, and the
                            // list keeps its previous content. On a load-more it rolls page back,
                            // as the filter does.
                            if (mFlagRefresh) {
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                            } else {
                                page--;
                                adapter.loadMoreFail();
                            }
                            LogUtils.i("get my active list throwable:"+throwable.toString());
                        }
                    });
        }else {
            // channelBean is dereferenced here, so this branch needs a channel. It supplies both
            // cid and the log text.
            LogUtils.i("init","get active list:"+channelBean.getName());
            Map<String, String> maps = new HashMap<>();
            maps.put("siteid", "1");
            maps.put("device", DeviceUtils.getMyUUID(activity));
            maps.put("cid", channelBean.getId());//频道id
            maps.put("page", page + "");
            maps.put("rows", pageSize + "");
            if (spu.getUser() != null) {//登录状态
                maps.put("uid", spu.getUser().getUid());
            }
            Factory.provideHttpService().getActiveListByType(ParamUtils.getRequestParam(maps))
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<SuperEntity, Boolean>() {
                        @Override
                        public Boolean call(SuperEntity superEntity) {
                            LogUtils.i("get active list:"+channelBean.getName()+" code:"+superEntity.code);
                            if ("200".equals(superEntity.code)) {
                                return true;
                            } else {
                                if (swipeId != null) {
                                    swipeId.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mFlagRefresh) {
                                                swipeId.finishRefresh();
                                            } else {
                                                page--;
                                                if (adapter != null) {
                                                    adapter.loadMoreFail();
                                                }
                                            }
                                        }
                                    });

                                }
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ActiveBeanListEntity>() {
                        @Override
                        public void call(ActiveBeanListEntity activeBeanListEntity) {
                            // Same replace-or-append logic as the other branch, keyed on
                            // mFlagRefresh.
                            if (mFlagRefresh) {
                                adapter.setNewData(activeBeanListEntity.data);
                                mFlagRefresh = false;
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }

                            } else {
                                adapter.addData(activeBeanListEntity.data);
                                if (activeBeanListEntity.data.size() < pageSize) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mFlagRefresh) {
                                if (swipeId != null) {
                                    swipeId.finishRefresh();
                                }
                            } else {
                                page--;
                                adapter.loadMoreFail();
                            }
                            LogUtils.i("get active list:"+channelBean.getName()+" throwable:"+throwable.toString());
                        }
                    });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts at page 1 in replace mode. The refresh header stays shown until
        // the response, a non-200 code or an error calls finishRefresh.
        mFlagRefresh = true;
        page = 1;
        getActiveListData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a click on the item root is handled. BaseQuickAdapter fires this callback only for
        // child views the adapter registers.
        switch (view.getId()) {
            case R.id.huodong_list_item_root: {
                Intent intent = new Intent();
                intent.setClass(activity, HuoDongDetailActivityNew.class);
                // Passes the tapped item and the mode to the detail screen. The cast expects every
                // adapter item to be an ActiveBeanNew.
                intent.putExtra("bean", (ActiveBeanNew) adapter.getData().get(position));
                intent.putExtra("ismyactive",ismyactive);
                // Request code 0x110 is matched in onActivityResult to decide whether to reload.
                startActivityForResult(intent, 0x110);
                LogUtils.e("doitemclick:" + ((ActiveBeanNew) adapter.getData().get(position)).getTitle());
            }
            break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and advances the page before requesting. The failure paths
        // decrement page again.
        mFlagRefresh = false;
        page++;
        getActiveListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when request 0x110 returns result code 0x777; any other result
        // leaves the list as it is.
        if (requestCode == 0x110 && resultCode == 0x777) {
            mFlagRefresh = true;
            page = 1;
            getActiveListData();
        }
    }
}
