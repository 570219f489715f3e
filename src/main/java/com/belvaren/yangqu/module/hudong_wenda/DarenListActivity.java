/*
 * Lists people in a two-column grid, loaded page by page from the server, with pull-to-refresh and
 * load-more. initData starts the first request. onRefresh resets page to 1 and sets mFlagRefresh;
 * onLoadmore clears the flag and advances page. Both then call getDarenList, whose main-thread
 * callbacks stop the spinner and pass the rows to setData. Tapping an item opens the detail screen
 * with that item's bean, and the back icon closes this screen.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.hudong.DarenBean;
import com.belvaren.yangqu.model.hudong.DarenListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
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

public class DarenListActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private CircleHeader_yong circleHeader_yong;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    private DarenListAdapter adapter;
    /**
     * Decides whether the next reply replaces or extends the list. It is true at start and after
     * onRefresh, and it is set false by setData once a page has been shown, or by onLoadmore.
     */
    private boolean mFlagRefresh = true;
    private int page = 1;
    private int pageSize = 15;

    @Override
    public int setMyContentView() {
        return R.layout.layout_darenlist_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // The built-in toolbar is hidden because this layout has its own back icon, which doclick
        // handles.
        setToolBarVisiable(false);
        mImmersionBar.statusBarDarkFont(false).init();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        wenba_list.setLayoutManager(layoutManager);
        // Passing true makes each cell show a description, with a fallback text when the
        // description is empty.
        adapter = new DarenListAdapter(R.layout.layout_modarenlist_item, null,true);
        wenba_list.setAdapter(adapter);

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_id.setRefreshHeader(circleHeader_yong);
        swipe_id.setOnRefreshListener(this);
        swipe_id.setOnLoadmoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        getDarenList();
    }

    private void getDarenList() {
        LogUtils.i("init", "getDarenList");
        Map<String, String> map = new HashMap<>();
        // uid is sent only when a user is stored; page and pagesize are always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        Factory.provideHttpService().getDarenList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<DarenListEntity, Boolean>() {
                    @Override
                    public Boolean call(DarenListEntity entity) {
                        Boolean b = false;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            b = true;
                        } else {
                            LogUtils.i("200--list>失败");
                            b = true;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DarenListEntity>() {
                    @Override
                    public void call(DarenListEntity entity) {
                        // The refresh spinner stops for any reply. The load-more spinner stops
                        // here only on code 200; the else branch below handles the other codes.
                        if (mFlagRefresh && swipe_id != null) {
                            swipe_id.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            if (!mFlagRefresh && swipe_id != null) {
                                swipe_id.finishLoadmore();
                            }
                            setData(entity.data);
                        } else {
                            // On load-more, a reply with any code other than 200 ends paging. On
                            // refresh it leaves the current rows untouched.
                            if (!mFlagRefresh) {
                                if (swipe_id != null) {
                                    swipe_id.finishLoadmore();
                                }
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh) {
                            if (swipe_id != null) {
                                // A failed refresh finishes without the failure flag. mFlagRefresh
                                // stays true, so the next successful reply still replaces the
                                // list.
                                swipe_id.finishRefresh();
                            }
                        } else {
                            if (swipe_id != null) {
                                // Reports the failed load-more to both the layout and the adapter
                                // before the page rollback.
                                swipe_id.finishLoadmore(false);
                                adapter.loadMoreFail();
                            }
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    private void setData(List<DarenBean> data) {
        // The first page after a refresh replaces the rows; any later page is appended.
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // A page shorter than pageSize ends paging: with 15 per page, a reply of 9 rows means
        // there is no next page. A null list leaves load-more enabled.
        if (data != null && data.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.backiv})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mFlagRefresh = true;
        page = 1;
        getDarenList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request and rolled back if it fails.
        mFlagRefresh = false;
        page++;
        getDarenList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click the adapter registers ends up here, whatever its view id. The clicked
        // row's DarenBean is passed under the key "bean" for the detail screen to read.
        Intent intent = new Intent(this, DarenDetailActivity.class);
        intent.putExtra("bean", (DarenBean)adapter.getData().get(position));
        startActivity(intent);
    }
}
