/*
 * Shows one subject column's news as a paged, pull-to-refresh list, and opens a detail screen for
 * the tapped item. onCreate reads the column id and title from the intent, wires the list, header
 * and listeners, and fires the first request. The refresh and load-more callbacks then reset or
 * advance Page and call the same request, whose handler feeds setListData. The shared flag
 * mFlagRefresh tells every handler whether a response replaces the list or is appended.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.activity.NewsAlbum_Activity;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.LogUtils;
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

public class ZhuantiDetailActivity extends ToolBarActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        OnLoadmoreListener,
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildLongClickListener {
    private NewsItemListViewAdapterNew adapter;
    /**
     * Page number sent with each request, starting at 1. Refresh resets it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int Page = 1;
    /**
     * Sent as the page size, and also used as the threshold in setListData: a response with fewer
     * rows than this ends paging.
     */
    private static final int PageSize = 15;
    private String cid;
    private String name;
    /**
     * Backing list handed to the adapter when it is created in init.
     */
    private List<NewsBean> list;
    /**
     * True while the next response should replace the data (first load and refresh), false for
     * load-more. The success handler sets it to false after every response, so only onRefresh
     * turns it on again.
     */
    private boolean mFlagRefresh = true;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;

    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;

    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    /**
     * Custom refresh header; init gives it a background color and installs it on swipe_layout.
     */
    private CircleHeader_yong circleHeader_yong;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init dereferences the bound views straight away, so it relies on them being bound by the
        // time super.onCreate returns.
        init();
    }

    private void init() {
        setToolBarVisiable(true);
        // cid is sent as the column id in every request, and name becomes the toolbar title.
        cid = getIntent().getStringExtra("cid");
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list = new ArrayList<>();
        // The request starts before adapter exists. This works because the response is delivered
        // later on the main thread, after init has finished and adapter is assigned.
        getCollectionInfoFromServer();
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        // A grid with one column, so items lay out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(manager);
        ptrlistview.setAdapter(adapter);
        int space = (int) getResources().getDimension(R.dimen.x2);
        adapter.setOnItemChildClickListener(this);
        swipe_layout.setOnRefreshListener(this);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        swipe_layout.setOnLoadmoreListener(this);
    }

    /*
    *获取栏目数据
    * */
    private void getCollectionInfoFromServer() {
        // Request parameters, for example cid, Page=3, PageSize=15 after two load-mores.
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        // The call runs on the io scheduler and its result comes back on the main thread, so the
        // handlers below may touch views. Items are buffered if the subscriber falls behind.
        Factory.provideHttpService().newsSubjectNewsList(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        LogUtils.e("code--" + newsListEntity.code);
                        // The refresh spinner is stopped only on refresh-mode responses; on errors
                        // the error handler stops it.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        // Code "200" carries rows. Code "209" empties the list in refresh mode and
                        // leaves it unchanged on load-more. Any other code on load-more steps Page
                        // back, so the next load-more asks for the same page again.
                        if ("200".equals(newsListEntity.code)) {
                            LogUtils.e("code--" + newsListEntity.message);
                            setListData(newsListEntity.data);
                            adapter.notifyDataSetChanged();
                            LogUtils.e(list.size() + "");
                        } else if ("209".equals(newsListEntity.code)) {
                            if (mFlagRefresh) {
                                adapter.getData().clear();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // Every delivered response ends refresh mode, whatever its code.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // On failure in refresh mode only the spinner is stopped. On load-more the
                        // page step is undone: Page 3 goes back to 2, so the next load-more
                        // requests page 3 again. mFlagRefresh is left unchanged here.
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                        }
                    }
                });

    }

    /**
     * Replaces the data on refresh or appends it on load-more. A page shorter than PageSize, for
     * example 9 rows with PageSize 15, marks the end of the data; a full page lets load-more ask
     * for the next one. A null data list throws at data.size().
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            // Ends the adapter's own load-more footer state for this page.
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (data.size() < PageSize) {
            // A short page ends the adapter's load-more. A full page re-enables swipe_layout's
            // load-more, which onLoadmore turned off.
            adapter.loadMoreEnd(true);
        } else {
            swipe_layout.setLoadmoreFinished(false);
        }
    }

    /**
     * Chooses the target screen from the item's rtype and starts it with the item attached. "1"
     * and any unlisted rtype open NewsDetailActivity with only the bean. "2" opens the album, "4"
     * a ZhuantiActivity_Yueyang_New and "6" the web video screen, each of these three also
     * receiving nid and rvalue.
     */
    private void mycollectionItemclick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean nb = (NewsBean) adapter.getItem(position);
        boolean flag = true;
        Intent i = new Intent();
        // Every launch carries from=collection, whichever screen is chosen.
        i.putExtra("from", "collection");
        LogUtils.e("type-->" + nb.getType());
        if ("1".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.setClass(this, NewsDetailActivity.class);
        } else if ("2".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("rvalue", nb.getRvalue());
            i.setClass(this, NewsAlbum_Activity.class);
        }else if ("4".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("rvalue", nb.getRvalue());
            i.setClass(this, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("rvalue", nb.getRvalue());
            i.setClass(this, NewsVideoActivity_H5.class);
        }else {
            i.putExtra("newbean", nb);
            i.setClass(this, NewsDetailActivity.class);
        }
        if (flag) {
            startActivity(i);
            AAnim.startScreen(activity);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on child views open items; the listener was registered on the adapter in
        // init.
        mycollectionItemclick(adapter, view, position);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page reset, refresh mode and the reload run only after 2000 ms, posted on the refresh
        // layout's view. A load-more started inside that delay still runs in append mode with the
        // old Page.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                list.clear();
                getCollectionInfoFromServer();
            }
        }, 2000);
        // Load-more is re-enabled at once, before the delayed reload runs.
        swipe_layout.setLoadmoreFinished(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The request is asynchronous, so the footer is finished and load-more disabled at once,
        // before any data arrives; a full page or a later refresh enables it again.
        mFlagRefresh = false;
        Page++;
        getCollectionInfoFromServer();
        swipe_layout.finishLoadmore();
        swipe_layout.setLoadmoreFinished(true);
    }
}
