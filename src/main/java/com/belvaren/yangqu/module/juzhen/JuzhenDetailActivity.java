/*
 * Shows one group's news list with pull-to-refresh and paged load-more. Groups whose type is not
 * "3" also get a JuZhenDetaiTop header. onCreate takes the group from the "juzhenbean" extra, and
 * init wires the refresh header, the adapter and the header, then loads page 1. onRefresh and
 * onLoadMoreRequested share page and mFlagRefresh. getData's handlers read these to decide whether
 * to close the refresh header, and setListData reads mFlagRefresh to decide whether to replace the
 * list or append to it. Tapping an item's root view opens that news item through
 * MyActivitymanager.
 */
package com.belvaren.yangqu.module.juzhen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belvaren.yangqu.model.juzhen.JuZhenItemBean;
import com.belvaren.yangqu.model.juzhen.JuZhenTopEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JuzhenDetailActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.juzhen_smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.rv_id)
    RecyclerView rvId;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private NewsItemListViewAdapterNew adapterNew;
    /**
     * Starts as the intent's bean. It is replaced by the server's copy after each successful
     * header fetch, so later requests use that copy's id and tid.
     */
    private JuZhenItemBean juZhenItemBean;
    /**
     * Page to request next: 1 after a refresh, raised before each load-more and lowered again if
     * that load-more fails.
     */
    private int page = 1;
    /**
     * True for the first load and for refreshes, false for load-more. It decides whether the
     * refresh header is closed and whether data replaces or extends the list.
     */
    private boolean mFlagRefresh = true;
    private CircleHeader_yong circleHeader_yong;
    /**
     * Stays null for type-3 groups, which never build a header.
     */
    private JuZhenDetaiTop juZhenDetaiTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The extra must be present, since the bean is read at once for the title.
        juZhenItemBean = (JuZhenItemBean) getIntent().getSerializableExtra("juzhenbean");
        tv_title.setText(juZhenItemBean.getName());
        LogUtils.e("jzid:" + juZhenItemBean.getId());
        LogUtils.e("title:" + juZhenItemBean.getName());
        init();
    }

    private void init() {

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvId.setLayoutManager(manager);
        smartrefresh.setRefreshHeader(circleHeader_yong);
        smartrefresh.setOnRefreshListener(this);
        // Starts with no rows. Load-more is attached to rvId, so reaching the list end calls
        // onLoadMoreRequested.
        adapterNew = new NewsItemListViewAdapterNew(activity, null, false);
        adapterNew.setOnItemChildClickListener(this);
        adapterNew.setOnLoadMoreListener(this, rvId);

        rvId.setAdapter(adapterNew);

        // A type-3 group has no header.
        if(!"3".equals(juZhenItemBean.getType())){
            juZhenDetaiTop = new JuZhenDetaiTop(activity);
            juZhenDetaiTop.setData(juZhenItemBean);
            // The header sits above the news rows and stays there when the rows are replaced.
            adapterNew.addHeaderView(juZhenDetaiTop.getView());
        }
        getData();
    }

    private void getData() {

        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();

        // tid selects the news list. uid is added only when a user is signed in.
        map.put("tid", juZhenItemBean.getTid());
        // For example, after two load-more calls page is 3 and is sent as "3".
        map.put("reqPagenum", page + "");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        // Every reply passes this filter; the subscriber checks the code.
        Factory.provideHttpService_Java().newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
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
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // Only the refresh path closes the refresh header; a load-more reply
                        // leaves it alone.
                        if (mFlagRefresh && smartrefresh != null) {
                            //自动关闭刷新
                            smartrefresh.finishRefresh();
                        }

                        // A reply other than "200" on any page ends load-more with its footer
                        // hidden, so no more pages are requested. The rows already shown stay.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else {
                            adapterNew.loadMoreEnd(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mFlagRefresh && smartrefresh != null) {
                            //自动关闭刷新
                            smartrefresh.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Marks load-more failed so the user can retry; a failed load-more
                        // steps page back so the retry asks for the same page.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        adapterNew.loadMoreFail();
                    }
                });
    }

    /**
     * A refresh swaps in data as the whole list. A load-more appends data and marks that load
     * complete, so the next page can be requested.
     */
    public void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            adapterNew.setNewData(data);
            adapterNew.notifyDataSetChanged();
        } else {
            adapterNew.addData(data);
            adapterNew.notifyDataSetChanged();


            adapterNew.loadMoreComplete();

        }

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_juzhen_detail;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging so the reply replaces the list with page 1.
        mFlagRefresh = true;
        page = 1;
        // Same type check as in init; a group with a header refetches its data on refresh.
        if(!"3".equals(juZhenItemBean.getType())){
            // The header fetch and getData are separate requests, and their replies can arrive in
            // either order.
            getTopData();
        }
        getData();
    }

    /**
     * 获取头部参数
     */
    private void getTopData() {

        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        // The group is requested by its id. On success the reply replaces juZhenItemBean and
        // refills the header.
        map.put("id", juZhenItemBean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));


        Factory.provideHttpService().getJuzhenDetailTop((ParamUtils.getRequestParam(map)))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<JuZhenTopEntity, Boolean>() {
                    @Override
                    public Boolean call(JuZhenTopEntity entity) {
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
                .subscribe(new Action1<JuZhenTopEntity>() {
                    @Override
                    public void call(JuZhenTopEntity entity) {

                        // Only a "200" reply changes the header. juZhenDetaiTop exists here
                        // because onRefresh calls this only for groups whose type is not "3".
                        if ("200".equals(entity.code)) {
                            juZhenItemBean = entity.data;
                            juZhenDetaiTop.setData(juZhenItemBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the header keeps its earlier content.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the id check, for whichever child view reported the click.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Both root ids open the news item and pass its tid and the "newsitem" tag.
            case R.id.rl_root_id:
            case R.id.newsItem_root:
                // 新闻跳转部分处理
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and asks for the next page. For example, page 1 becomes 2, and
        // if that load fails it returns to 1.
        mFlagRefresh = false;
        page++;
        getData();
    }
}
