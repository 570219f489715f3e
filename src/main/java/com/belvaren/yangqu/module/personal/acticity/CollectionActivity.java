/*
 * Shows the user's collected news items in a single-column list with pull-to-refresh and load-more
 * paging. init wires the toolbar, adapter and refresh layout, then fires the first page request.
 * onRefresh and onLoadmore set the shared Page counter and mFlagRefresh flag before calling
 * getCollectionInfoFromServer. That method posts the page, page size, site id and user id, closes
 * the spinner that matches mFlagRefresh, and hands the items to setListData, which replaces or
 * appends adapter data. Tapping a row opens the item, going to the login screen first when the
 * item needs login and no user is stored.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.CollectEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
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

public class CollectionActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildLongClickListener {

    private NewsItemListViewAdapterNew adapter;
    private CircleHeader_yong circleHeader_yong;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    /**
     * @Fields PageSize 每页请求数
     */
    private static final int PageSize = 15;
    /**
     * @Fields Page 请求页
     */
    private int Page = 1;
    /**
     * @Fields mFlagRefresh 是否刷新数据还是在加载更多（true 为刷新 false为加载更多）
     */
    private boolean mFlagRefresh = true;

    /**
     * List handed to the adapter when it is built; onRefresh clears it before re-requesting, while
     * setListData changes adapter data through setNewData and addData.
     */
    private List<NewsBean> list;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    public void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setToolBarVisiable(true);
        tv_title.setText("我的收藏");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request starts before the adapter is assigned, but its callbacks are delivered on
        // the main thread, so they run only after init has finished and adapter is set.
        list = new ArrayList<>();
        getCollectionInfoFromServer();
        adapter = new NewsItemListViewAdapterNew(activity, list, false, false, false, false);
        // A span count of 1 lays the items out as one column.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(manager);
        ptrlistview.setAdapter(adapter);
        int decorationSpace = (int) getResources().getDimension(R.dimen.x2);
        adapter.setOnItemChildClickListener(this);
        swipe_layout.setOnRefreshListener(this);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnLoadmoreListener(this);
    }

    /**
     * Reads Page and mFlagRefresh at call time, so callers must set both first; for example, after
     * two load-mores Page is 3 and the request carries page=3, pageSize=15.
     */
    private void getCollectionInfoFromServer() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", Page + "");
        map.put("pageSize", PageSize + "");
        map.put("siteid", "1");
        //网络请求不做登录判断了
        map.put("uid", spu.getUser().getUid());


        // The network call runs on the io scheduler, and results come back on the main thread
        // because both callbacks touch views and adapter data.
        Factory
                .provideHttpService()
                .collection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CollectEntity, Boolean>() {
                    @Override
                    public Boolean call(CollectEntity NewsItemListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectEntity>() {
                    @Override
                    public void call(CollectEntity collectEntity) {
                        LogUtils.e("code--" + collectEntity.code);
                        // Closes whichever spinner started this request: the refresh header when
                        // mFlagRefresh is true, the load-more footer otherwise.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            swipe_layout.finishLoadmore();
                        }
                        // Code "200" carries a page of items. On a refresh, "209" empties the
                        // list. Any other code during load-more rolls Page back, so Page 3 returns
                        // to 2 and the next load-more asks for 3 again.
                        if ("200".equals(collectEntity.code)) {
                            LogUtils.e("code--" + collectEntity.message);
                            //请求成功
                            setListData(collectEntity.data.getList());
                            adapter.notifyDataSetChanged();
                            LogUtils.e(list.size() + "");
                        } else if ("209".equals(collectEntity.code)) {
                            if (mFlagRefresh) {
                                list.clear();
                                adapter.setNewData(list);
                            }
                        } else {
                            if (!mFlagRefresh) {
                                //加载更多时数据不正确
                                Page--;
                            }
                        }
                        // Whatever the outcome, later requests count as load-more until onRefresh
                        // sets the flag to true again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            swipe_layout.finishLoadmore();
                            // A failed load-more undoes the increment made in onLoadmore, just as
                            // the success callback does for unexpected codes.
                            Page--;
                        }
                        mFlagRefresh = false;
                    }
                });
    }

    /**
     * A refresh replaces the adapter's data and a load-more appends to it. A page shorter than
     * PageSize (7 items against 15) ends paging on both the adapter and the refresh layout, and
     * only onRefresh turns the layout's load-more back on.
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
            swipe_layout.setLoadmoreFinished(true);
        }
    }

    /**
     * Only taps on newsItem_root or rl_root_id do anything, and any playing video is stopped
     * first. An isLogin of "1" needs a stored user, or the login screen opens instead. A null
     * isLogin or any other value opens the item directly.
     */
    private void mycollectionItemclick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
            case R.id.rl_root_id:
                VideoPlayerHelper.getInstance().stop();
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (spu.getUser() != null) {
                            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(),
                                    "newsitem");
                            LogUtils.e("rtype--" + newsBean.getRtype());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    } else {
                        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(),
                                "newsitem");
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(),
                            "newsitem");
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemclick(adapter, view, position);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset of flag, page and list is deferred by 2000 ms, so Page and mFlagRefresh keep
        // their old values until the delayed request fires.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                list.clear();
                getCollectionInfoFromServer();
            }
        }, 2000);
        // Runs immediately, before the delayed request, so a short previous page no longer blocks
        // load-more after a refresh.
        swipe_layout.setLoadmoreFinished(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page advances before the request; both callbacks roll it back if the page fails.
        Page++;
        getCollectionInfoFromServer();
    }


}
