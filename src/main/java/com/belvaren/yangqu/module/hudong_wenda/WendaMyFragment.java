/*
 * Shows a paged list of question items in a pull-to-refresh list, with a MyWendaTopView header
 * above the items. initView wires up the list, the refresh header and the listeners, and initData
 * loads the first page. onRefresh and onLoadmore set mFlagRefresh and page, then call
 * getMyWendaList. getMyWendaList sends the request on an io thread and handles the reply on the
 * main thread through setListData. mFlagRefresh decides both whether new data replaces or appends
 * the list and which refresh-layout indicator gets closed.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.hudong.WendaItemBean;
import com.belvaren.yangqu.model.hudong.WendaListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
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

public class WendaMyFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, OnLoadmoreListener {
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;
    private CircleHeader_yong circleHeader_yong;
    private WendaListAdapter adapter;
    private MyWendaTopView topView;
    /**
     * True while the next reply belongs to a pull-to-refresh or the first load, so that reply
     * replaces the list; setListData clears it after the first page is shown, and onLoadmore
     * clears it before a load-more.
     */
    private boolean mFlagRefresh = true;
    /**
     * One-based page number sent with each request; onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Items per page, sent as pagesize and also used by setListData as the threshold for deciding
     * there are no more pages.
     */
    private int pageSize = 15;

    public static WendaMyFragment getnewInstance() {
        return new WendaMyFragment();
    }


    @Override
    public int setMyContentView() {
        return R.layout.layout_fragment_wendamain;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        wenba_list.setLayoutManager(layoutManager);
        // Starts with no data; the first successful reply fills it through setNewData.
        adapter = new WendaListAdapter(null);
        wenba_list.setAdapter(adapter);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_id.setRefreshHeader(circleHeader_yong);
        swipe_id.setOnRefreshListener(this);
        swipe_id.setOnLoadmoreListener(this);
        topView = MyWendaTopView.instance(activity);
        // The header is added once here, so it stays at the top while setNewData replaces the
        // items below it.
        adapter.addHeaderView(topView.getView());
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getMyWendaList();
    }

    private void getMyWendaList() {
        LogUtils.i("init", "getQuestionList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // uid is sent only when a user is stored; otherwise the request identifies the caller by
        // the device id alone.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("index", "1");
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        Factory.provideHttpService().getWendaList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                // Lets every response through; only logs whether the code was 200
                .filter(new Func1<WendaListEntity, Boolean>() {
                    @Override
                    public Boolean call(WendaListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;

                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WendaListEntity>() {
                    @Override
                    public void call(WendaListEntity entity) {
                        // swipe_id becomes null once the view binding is cleared, so every use of
                        // it in these callbacks is guarded.
                        if (mFlagRefresh && swipe_id != null) {
                            swipe_id.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else {
                            // A non-200 reply to a refresh only closes the refresh indicator; on a
                            // load-more it also marks the list as finished.
                            if (!mFlagRefresh) {
                                if (swipe_id != null)
                                    swipe_id.finishLoadmore();
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh) {
                            if (swipe_id != null)
                                swipe_id.finishRefresh(false);
                        } else {
                            // Undoes the page++ from onLoadmore, so the next load-more asks for
                            // the same page again.
                            page--;
                            if (swipe_id != null) {
                                swipe_id.finishLoadmore(false);
                                adapter.loadMoreFail();
                            }
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Replaces the items on the first load or a refresh, and otherwise appends them and closes the
     * load-more indicator.
     */
    private void setListData(List<WendaItemBean> data) {
        if (mFlagRefresh) {
            // Cleared here so that later replies append, until onRefresh sets it again.
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            if (swipe_id != null)
                swipe_id.finishLoadmore();
        }
        // A short page means the server has nothing more. With pageSize 15, a reply of 7 items
        // ends loading, while exactly 15 items leaves load-more open. A null list is treated the
        // same way.
        if (data == null || data.size() < pageSize) {
            if (swipe_id != null)
                swipe_id.finishLoadmore();
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both are reset before the request so that its reply replaces the list starting from page
        // 1.
        mFlagRefresh = true;
        page = 1;
        getMyWendaList();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only taps on an item's root view are handled; other child clicks fall through the
            // switch.
            case R.id.item_wenbalist_root:
                PageCtrl.start2WendaDetailActivity(activity, (WendaItemBean) adapter.getData().get(position));
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request is sent, and it is lowered again if the request
        // fails.
        mFlagRefresh = false;
        page++;
        getMyWendaList();
    }
}
