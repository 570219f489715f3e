/*
 * ZhuantiActivity shows a topic page given by the "nid" intent extra. All of its content is
 * adapter header views, and the list data stays null. getColumns loads the topic: its title, its
 * image shown as the first header, and its list of columns. getServerList then loads the columns
 * one at a time, each as a header placed after the previous one. The shared columnIndex field
 * tracks progress and is reset on refresh. A pull-to-refresh waits 2 seconds and then rebuilds the
 * page from getColumns.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.news.SubJectTypeBean;
import com.belvaren.yangqu.model.news.SubjectTypeEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.view.TopImageView;
import com.belvaren.yangqu.module.news.view.TopLanMuInZhuanTi;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiActivity extends MToolBarActivity implements
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener{
    private int page = 1;
    private int pageSize = 15;
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.zhuanti_smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.zhuanti_name)
    TextView zhuantiname;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Read only by setListData: true replaces the list, false appends to it.
     */
    private boolean mFlagRefresh=false;
    private String nid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(manager);
        // Starts with no data; the content is added later as headers.
        adapter = new NewsItemListViewAdapterNew(activity, null, false);
        adapter.setOnItemChildClickListener(this);
        rvId.setAdapter(adapter);
        //添加头部刷新等控件
        smartrefresh.setRefreshHeader(new ClassHeader_other(activity));
        smartrefresh.setOnRefreshListener(this);
        mImmersionBar.statusBarDarkFont(true).init();
        rvId.setFocusable(false);
    }

    @Override
    public void initData() {
        // The topic id sent to the server as "sid".
        nid = getIntent().getStringExtra("nid");
        getColumns();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--"+newsBean.getRtype());
                break;
        }
    }

    public void getColumns() {
        Map map = new HashMap();
        map.put("sid", nid);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsSubjectColumn(ParamUtils.getRequestParam(map))//这里作为参数传递
                .subscribeOn(Schedulers.io())//该方法表明整个订阅过程前面的其他操作（异步操作，耗时操作）都在IO线程执行。如果不设置则上述操作会阻塞主线程
                .filter(new Func1<SubjectTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(SubjectTypeEntity SubjectTypeEntity) {
                        return "200".equals(SubjectTypeEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//此方法表明subscriber接收数据的操作在UI线程执行
                .subscribe(new Action1<SubjectTypeEntity>() {
                    @Override
                    public void call(SubjectTypeEntity typeEntity) {
                        // The header is closed in onNext, in onError and in onCompleted. A
                        // response dropped by the filter reaches only onCompleted, so the header
                        // still closes.
                        smartrefresh.finishRefresh();
                        if ("200".equals(typeEntity.code)) {
                            // Removes the old headers, footers and data before rebuilding, so a
                            // refresh does not leave duplicate headers.
                            adapter.removeAllHeaderView();
                            adapter.removeAllFooterView();
                            adapter.setNewData(null);
                            String imgurl = typeEntity.data.getPhoto();
                            zhuantiname.setText(typeEntity.data.getTitle());
                            TopImageView topView = TopImageView.instance(ZhuantiActivity.this,imgurl);
                            // Index 0 keeps the topic image above every column header.
                            adapter.addHeaderView(topView.getView(),0);
                            getServerList(typeEntity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("getColumns-->faild-->" + throwable);
                        smartrefresh.finishRefresh();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        smartrefresh.finishRefresh();
                    }
                });
    }

    /**
     * The index of the column being loaded. onRefresh resets it to 0 before calling getColumns.
     */
    private int columnIndex = 0;

    /**
     * Loads the news of column columnIndex. On success it adds that column's header and then calls
     * itself for the next column, so columns are requested strictly one after another and appear
     * in order. Nothing is done for an empty column list or for a failed or non-200 response, and
     * then the remaining columns are not loaded either.
     */
    private void getServerList(final SubJectTypeBean data) {
        Map map = new HashMap();
        // Requests the news of the current column by its cid.
        map.put("cid", data.getColumns().get(columnIndex).getCid());
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsSubjectNewsList(ParamUtils.getRequestParam(map))//这里作为参数传递
                .subscribeOn(Schedulers.io())//该方法表明整个订阅过程前面的其他操作（异步操作，耗时操作）都在IO线程执行。如果不设置则上述操作会阻塞主线程
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity gridListEntity) {
                        return "200".equals(gridListEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//此方法表明subscriber接收数据的操作在UI线程执行
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        TopLanMuInZhuanTi topLanMuInZhuanTi = TopLanMuInZhuanTi.instance(ZhuantiActivity.this);
                        topLanMuInZhuanTi.setData(newsListEntity.data);
                        topLanMuInZhuanTi.setLanmuname(data.getColumns().get(columnIndex).getCname());
                        topLanMuInZhuanTi.setNewsurl(data.getColumns().get(columnIndex).getNewsurl());
                        topLanMuInZhuanTi.setImgurl(data.getPhoto());
                        // Places the header after the image and the earlier columns: column 0 goes
                        // to position 1, column 1 to position 2.
                        adapter.addHeaderView(topLanMuInZhuanTi.getView(),columnIndex+1);
                        adapter.notifyDataSetChanged();
                        // load the next column until all columns are shown
                        if(columnIndex + 1 < data.getColumns().size()){
                            columnIndex = columnIndex+1;
                            getServerList(data);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts the reload 2 seconds after the pull; the header is closed by getColumns'
        // callbacks.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                columnIndex = 0;
                getColumns();
            }
        }, 2000);
    }

    /**
     * Replaces the list when mFlagRefresh is set and appends otherwise. With pageSize 15, a list
     * of 7 calls loadMoreEnd(true).
     */
    public void setListData(List<NewsBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }
}
