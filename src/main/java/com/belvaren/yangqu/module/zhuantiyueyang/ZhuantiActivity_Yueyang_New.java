/*
 * Shows one subject page. It has a header with the subject's photo, title, text and column labels,
 * a paged pull-to-refresh list of news items for the selected column, and a favourite toggle.
 * Startup reads the subject id from the "nid" extra, records a visit, checks the favourite state
 * and loads the columns. The columns response adds the header once, picks the first column's cid
 * and loads that column's first page. Refresh, load-more and label-click events all lead to
 * getCollectionInfoFromServer. They share Page, cid and mFlagRefresh, and mFlagRefresh decides
 * whether a response replaces or extends the list. Tapping an item opens another screen chosen by
 * the item's rtype.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.event.ZhuantiLabelClickEvent;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.news.SubJectTypeBean;
import com.belvaren.yangqu.model.news.SubjectItemColumnsBean;
import com.belvaren.yangqu.model.news.SubjectTypeEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.module.news.activity.NewsAlbum_Activity;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiActivity_Yueyang_New extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, OnLoadmoreListener {
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.zhuanti_smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;
    @BindView(R.id.jifen_tv)
    TextView jifentv;
    /**
     * Set after the first successful columns response adds the header, so later columns responses
     * never add a second header.
     */
    private boolean toppartadded = false;
    private CircleHeader_yong circleHeader_yong;
    /**
     * True when the next list response should replace the adapter data (first load, refresh,
     * column switch); false when it should append a load-more page. The success callback of
     * getCollectionInfoFromServer sets it back to false after every response.
     */
    private boolean mFlagRefresh = true;
    /**
     * Sent to the server as the page size and compared in setListData to detect the last page.
     */
    private static final int PageSize = 15;
    /**
     * 1-based number of the page last requested; onLoadmore raises it before requesting, and the
     * failure paths lower it again.
     */
    private int Page = 1;
    private List<NewsBean> list;
    /**
     * Columns from the last successful columns response; label event positions index into it, so
     * it must be filled before a label event arrives.
     */
    List<SubjectItemColumnsBean> listdata;
    /**
     * Subject id from the "nid" extra; sent as "sid" for columns, "typeid" for favourites and
     * "nid" for visits.
     */
    private String nid;
    private NewsItemListViewAdapterNew adapter;
    private String tid;
    private String name;
    /**
     * cid of the column whose news is shown; null until a columns response succeeds, which
     * onRefresh uses to choose between reloading columns or news.
     */
    private String cid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        setToolBarVisiable(true);
        tv_title.setText("专题");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The favourite button is shown and wired here; its icon is only lit later by isCollection
        // or addCollection.
        llNewdetailCollection.setVisibility(View.VISIBLE);
        llNewdetailCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favouriting sends the user id, so a user who is not logged in is sent to the
                // login screen instead.
                if (spu.getUser() != null)
                    addCollection();
                else
                    PageCtrl.start2LoginActivity(activity);
            }
        });
        // Created before init because init installs it as the refresh header.
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        init();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_zhuanti_yueyang;
    }

    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(manager);
        smartrefresh.setRefreshHeader(circleHeader_yong);
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadmoreListener(this);
        // nid must be read before addVisits, isCollection and getColumns below, since all three
        // send it.
        nid = getIntent().getStringExtra("nid");
        tid = getIntent().getStringExtra("tid");
        //点击量
        addVisits();
        //设置适配器
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        // Item child taps go to onItemChildClick, which opens the tapped item.
        adapter.setOnItemChildClickListener(this);
        rvId.setAdapter(adapter);
        //获取头部的收藏状态
        isCollection();
        // The columns response chains into the first news page, so the list itself is not
        // requested here.
        getColumns();
    }

    /**
     * 获取专题栏目，首次加载时添加头部
     */
    public void getColumns() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", nid);
        Factory.provideHttpService()
                .newsSubjectColumn(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SubjectTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(SubjectTypeEntity mainHttpResult) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubjectTypeEntity>() {
                    @Override
                    public void call(SubjectTypeEntity mainHttpResult) {

                        // Stops the spinner in every outcome, since this call may answer a
                        // pull-to-refresh made before any column was known.
                        smartrefresh.finishRefresh();
                        if ("200".equals(mainHttpResult.code)) {
                            if (!toppartadded) {
                                YueyangZhuantiTop toppart = YueyangZhuantiTop.instance(activity);
                                toppart.setImgurl(mainHttpResult.data.getPhoto());
                                toppart.setName(mainHttpResult.data.getTitle());
                                toppart.setContent(mainHttpResult.data.getSubjContent());
                                toppart.setListData(mainHttpResult.data.getColumns());
                                toppart.init();
                                adapter.addHeaderView(toppart.getView());
                                toppartadded = true;
                            }

                            // The first column becomes the active one; this expects the response
                            // to list at least one column, and a refresh that re-fetches columns
                            // also resets cid to it.
                            cid = mainHttpResult.data.getColumns().get(0).getCid();

                            // On first load mFlagRefresh is still true, so this page replaces the
                            // list rather than appending.
                            getCollectionInfoFromServer();
                            listdata = mainHttpResult.data.getColumns();

                        } else {
                            TUtils.toast("加载失败");
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure leaves cid null, so the next pull-to-refresh calls getColumns
                        // again.
                        LogUtils.i("getColumns-->faild-->" + throwable);
                        smartrefresh.finishRefresh();
                        TUtils.toast("加载失败");

                    }
                });
    }

    /**
     * 收藏
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nid);
        map.put("uid", spu.getUser().getUid());
        // Same "typeid", "uid" and "type" values that isCollection sends for this subject.
        map.put("type", "4");
        Factory.provideHttpService()
                .newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity isCollectionEntity) {
                        LogUtils.i("200-->" + isCollectionEntity.code);
                        return "200".equals(isCollectionEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity isCollectionEntity) {
                        if ("200".equals(isCollectionEntity.code)) {

                            // Status "1" takes the favourited path (success toast, points badge,
                            // level reload, lit icon); any other status sets the plain icon and
                            // shows the cancel toast.
                            if ("1".equals(isCollectionEntity.data.getStatus())) {

                                TUtils.toast("收藏成功");


                                // A non-zero num is shown as a badge, e.g. num 5 shows "+5" above
                                // a second line for about one second; num 0 keeps the badge
                                // hidden.
                                if (isCollectionEntity.data.getNum() != 0) {

                                    jifentv.setText("+" + isCollectionEntity.data.getNum() + "\n成长值");
                                    jifenrl.setVisibility(View.VISIBLE);
                                    TimerTask task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // TimerTask runs on the Timer's own thread, so hiding
                                            // the view is posted back to the UI thread.
                                            jifenrl.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    jifenrl.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };

                                    Timer timer = new Timer();
                                    // One-shot delay of 1000 ms before the badge is hidden.
                                    timer.schedule(task, 1000);

                                } else {
                                    jifenrl.setVisibility(View.GONE);
                                }


                                // Reloads the level after a successful favourite, so the stored
                                // user level and the "com.belvaren.cms.user" broadcast stay current.
                                initlevel();

                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(isCollectionEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network errors are ignored; the icon keeps whatever state it had.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void initlevel() {
        // Reached only after a successful favourite, which already required a logged-in user, so
        // getUser() is non-null here.
        String uid = spu.getUser().getUid();
        Map<String, String> maps = new HashMap<>();
        maps.put("uid",uid);
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(maps))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity httpResult) {




                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity httpResult) {
                        LogUtils.e("code--" + httpResult.code);
                        if ("200".equals(httpResult.code)) {
                            // Stores the level with a "Lv" prefix, e.g. level 3 becomes "Lv3".
                            spu.getUser().setUlevel("Lv" +httpResult.data.getUserinfo().getLevel());
                            Intent intent=new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            activity.sendBroadcast(intent);
                        } else {
                            TUtils.toast(httpResult.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * 判断是否已收藏
     */
    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        // Users who are not logged in skip the check, so the icon keeps its default image.
        if (spu.getUser() != null) {
            map.put("typeid", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", "4");
            Factory.provideHttpService()
                    .newsIsCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity isCollectionEntity) {
                            LogUtils.i("200-->" + isCollectionEntity.code);
                            if ("200".equals(isCollectionEntity.code)) {
                                LogUtils.i("200收藏-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return false;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IsCollectionEntity>() {
                        @Override
                        public void call(IsCollectionEntity isCollectionEntity) {
                            if ("200".equals(isCollectionEntity.code)) {

                                // Only status "1" lights the icon; any other status leaves the
                                // default image.
                                if ("1".equals(isCollectionEntity.data.getStatus())) {
                                    imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                }
                            } else {
                                TUtils.toast(isCollectionEntity.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset and reload run 2000 ms after the pull, not immediately.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                list.clear();
                // Re-enables load-more, which a "209" response or a failure may have switched off.
                smartrefresh.setLoadmoreFinished(false);
                // cid is still null when the columns never loaded, so the columns are fetched
                // again, which then loads the list; otherwise only page 1 of the current column is
                // reloaded.
                if (cid == null)
                    getColumns();
                else
                    getCollectionInfoFromServer();
            }
        }, 2000);
    }

    private void getCollectionInfoFromServer() {

        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("Page", "" + Page);
        // setListData compares the page length against PageSize to detect the end.
        map.put("PageSize", "" + PageSize);
        Factory.provideHttpService()
                .newsSubjectNewsList(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity httpResult) {

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity httpResult) {
                        LogUtils.e("code--" + httpResult.code);
                        // Only a refresh-type request has a refresh spinner to stop here.
                        if (mFlagRefresh)
                            smartrefresh.finishRefresh();
                        if ("200".equals(httpResult.code)) {
                            LogUtils.e("code--" + httpResult.message);

                            // setListData reads mFlagRefresh, so it must run before mFlagRefresh
                            // is cleared at the end of this callback.
                            setListData(httpResult.data);
                            adapter.notifyDataSetChanged();
                            LogUtils.e(list.size() + "");
                            smartrefresh.finishLoadmore();
                        } else if ("209".equals(httpResult.code)) {
                            list.clear();
                            if (mFlagRefresh)
                                adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadmore();
                            smartrefresh.setLoadmoreFinished(true);
                        } else {
                            // A failed load-more undoes the Page++ from onLoadmore, e.g. Page 3
                            // falls back to 2, so the next pull asks for page 3 again.
                            if (!mFlagRefresh)
                                Page--;
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadmore();
                            smartrefresh.setLoadmoreFinished(true);
                        }
                        // Later requests append unless refresh, a label click or the first load
                        // sets it back to true.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // Errors also undo a load-more's Page increment; both spinners stop either
                        // way.
                        if (!mFlagRefresh)
                            Page--;
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadmore();

                    }
                });

    }


    /**
     * Replaces the adapter data on a refresh-type response and appends it otherwise. A page
     * shorter than PageSize marks the end, e.g. 8 items against 15 calls loadMoreEnd(true), while
     * exactly 15 items keeps load-more enabled.
     */
    public void setListData(List<NewsBean> listData) {
        if (mFlagRefresh) {
            adapter.setNewData(listData);
            adapter.notifyDataSetChanged();

        } else {
            adapter.addData(listData);
            adapter.notifyDataSetChanged();
            // Ends the adapter's load-more state for an appended page.
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (listData.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mycollectionItemclick(adapter, view, position);

    }

    private void mycollectionItemclick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is the one that received the tap, so position indexes its current
        // data.
        NewsBean nb = (NewsBean) adapter.getItem(position);
        Intent intent = new Intent();
        boolean flag = false;
        intent.putExtra("from", "collection");
        LogUtils.e("type-->" + nb.getType());
        // rtype picks the target screen: "1" a news detail, "2" an album, "4" another instance of
        // this activity, "6" the video page, anything else a news detail. Every branch passes the
        // bean under "newbean".
        if ("1".equals(nb.getRtype())) {
            intent.putExtra("newbean", nb);
            intent.setClass(this, NewsDetailActivity.class);
            flag = true;
        } else if ("2".equals(nb.getRtype())) {
            intent.putExtra("newbean", nb);
            intent.putExtra("nid", nb.getNid());
            intent.putExtra("rvalue", nb.getRvalue());
            intent.setClass(this, NewsAlbum_Activity.class);
            flag = true;
        } else if ("4".equals(nb.getRtype())) {
            intent.putExtra("newbean", nb);
            intent.putExtra("nid", nb.getNid());
            intent.putExtra("rvalue", nb.getRvalue());
            // A nested subject gets "nid", which the new instance reads in init as its own subject
            // id.
            intent.setClass(this, ZhuantiActivity_Yueyang_New.class);
            flag = true;
        } else if ("6".equals(nb.getRtype())) {
            intent.putExtra("newbean", nb);
            intent.putExtra("nid", nb.getNid());
            intent.putExtra("rvalue", nb.getRvalue());
            intent.setClass(this, NewsVideoActivity_H5.class);
            flag = true;
        } else {
            intent.putExtra("newbean", nb);
            intent.setClass(this, NewsDetailActivity.class);
            flag = true;
        }
        // Every branch above sets flag, so each tap starts an activity.
        if (flag) {
            startActivity(intent);
            AAnim.startScreen(activity);
        }
    }

    @Subscribe
    public void onEventMainThread(ZhuantiLabelClickEvent zlce) {
        LogUtils.e("smooth scroll to position:" + zlce.getLabelposition() + "name:" + zlce.getLabelname());
        cid = listdata.get(zlce.getLabelposition()).getCid();
        smartrefresh.setLoadmoreFinished(false);
        mFlagRefresh = true;
        Page = 1;
        list.clear();
        getCollectionInfoFromServer();
    }

    /**
     * 增加访问量
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // Counts one visit; "uid" is added only for a logged-in user.
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory.provideHttpService()
                .addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        // The result is only logged, and errors are ignored, so a failed visit
                        // count does not affect the page.
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Request the next page as an append; the failure branch lowers Page again.
        mFlagRefresh = false;
        Page++;
        getCollectionInfoFromServer();
    }
}
