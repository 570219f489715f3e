/*
 * Lists the leaders of a channel, each with up to two news titles, in a pull-to-refresh
 * RecyclerView. initView reads the channel and position, builds an initially empty
 * LeaderAndNewsAdapter, and attaches the refresh header and the listeners. getLeaderList fills the
 * adapter. initData starts it for the first tab or a flagged one, init() starts it once the view
 * exists, and every pull to refresh starts it again. isRefresh is shared by initData and init, so
 * only one of those two paths starts the first load. Taps inside a row are routed by view id in
 * onItemChildClick.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.leader.LeaderListBean;
import com.belvaren.yangqu.model.leader.LeaderListEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.leader.LeaderDetailActivity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.LeaderAndNewsAdapter;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Leaders channel page (type "7"): the leaders of the channel (getLeaderList), each with his two
 * latest news titles. Tapping a leader opens LeaderDetailActivity, tapping a title opens the news.
 */
public class News_LeaderAndNews_Fragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LeaderAndNewsAdapter adapter;

    private NewsChannelBean channelbean;
    private int position = -1;
    private String mTitle;
    private boolean isNeedRefresh = false;
    /**
     * Set once a load has been started, so init() does not start a second one.
     */
    private boolean isRefresh = false;

    public static News_LeaderAndNews_Fragment newInstance(int position, NewsChannelBean newsport) {
        News_LeaderAndNews_Fragment f = new News_LeaderAndNews_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsport);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_newslist_id);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.swipe_news_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LeaderAndNewsAdapter(activity, null);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // Reset for every new view, so init() can load again after the view has been recreated.
        isRefresh = false;
        CircleHeader_yong header = new CircleHeader_yong(activity);
        header.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Like the other channel pages: the first tab loads at once, the others when selected.
        if (position == 0 || isNeedRefresh) {
            // Marks the first load as started so a later init() skips it; the pending refresh flag
            // is consumed at the same time.
            isRefresh = true;
            isNeedRefresh = false;
            getLeaderList();
        }
    }

    @Override
    public void init() {
        // A null recyclerView means initView has not run yet, so neither the adapter nor the
        // refresh layout exist to receive the result.
        if (!isRefresh && recyclerView != null) {
            isRefresh = true;
            isNeedRefresh = false;
            getLeaderList();
        }
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    private void getLeaderList() {
        Map<String, String> map = new HashMap<>();
        // The site id is fixed. The channel's tid is sent only when it has one, and the user's uid
        // only when someone is logged in.
        map.put("siteid", "1");
        if (channelbean != null && channelbean.getTid() != null) {
            map.put("tid", channelbean.getTid());
        }
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The map passes through ParamUtils.getRequestParam before the request. The call runs on
        // the io scheduler and its result arrives on the main thread, where the adapter can be
        // updated directly.
        Factory.provideHttpService().getLeaderList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LeaderListEntity>() {
                    @Override
                    public void call(LeaderListEntity entity) {
                        // finishRefresh stops the pull spinner for every load, including loads
                        // that were not started by a pull.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Only code "200" with non-null data replaces the rows; any other reply
                        // leaves the current list on screen and logs just the code.
                        if ("200".equals(entity.code) && entity.data != null) {
                            adapter.setNewData(entity.data);
                        } else {
                            LogUtils.i("leaderlist-->" + entity.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner is stopped and the list keeps its previous rows.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull reloads unconditionally; isRefresh only governs the first load.
        getLeaderList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LeaderListBean bean = (LeaderListBean) adapter.getItem(position);
        // A position with no item ends the click without doing anything.
        if (bean == null) {
            return;
        }
        List<NewsBean> news = bean.getNews();
        switch (view.getId()) {
            case R.id.leader_info_root:
                Intent intent = new Intent(activity, LeaderDetailActivity.class);
                // The leader's userinfo goes to LeaderDetailActivity under the extra "leaderbean".
                intent.putExtra("leaderbean", bean.getUserinfo());
                startActivity(intent);
                break;
            case R.id.leader_news1_tv:
                // The size check guards the index. For a leader with a single news item, a tap on
                // the second title does nothing because size 1 fails the "> 1" test.
                if (news != null && news.size() > 0 && news.get(0) != null) {
                    // Opens the news item through MyActivitymanager with that item's own tid.
                    MyActivitymanager.pushActivity(activity, news.get(0), news.get(0).getTid(), "newsitem");
                }
                break;
            case R.id.leader_news2_tv:
                if (news != null && news.size() > 1 && news.get(1) != null) {
                    MyActivitymanager.pushActivity(activity, news.get(1), news.get(1).getTid(), "newsitem");
                }
                break;
        }
    }
}
