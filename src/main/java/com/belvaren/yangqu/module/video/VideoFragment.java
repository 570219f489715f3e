/*
 * Shows a paged, pull-to-refresh list of videos of one type, fetched from an HTTP service and
 * mirrored into a local LitePal table. newInstance stores the type in the arguments, initView
 * reads it back and wires the refresh layout and adapter, and initData starts the first request.
 * Every request goes through getVideoListData, whose result lands in setListData. The shared
 * mFlagRefresh flag decides whether that result replaces or extends the list, and whether the
 * local table is written or read. The inline player is a shared singleton, stopped when the
 * fragment is hidden, when its view is destroyed or when a detail page opens.
 */
package com.belvaren.yangqu.module.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.model.video.VideoItenEntity;
import com.belvaren.yangqu.module.video.adapter.VideoRecycleAdapter;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the arguments in initView and sent as the videotype parameter of every request.
     */
    private String videotype;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    private VideoRecycleAdapter adapter;
    /**
     * One-based number of the last page requested; it is reset to 1 on refresh and raised before
     * each load-more.
     */
    private int page = 1;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. It is read only when
     * the reply or error arrives, so a change before then sends the result down the other branch.
     */
    private boolean mFlagRefresh = true;
    /**
     * Items asked for per page; a shorter reply ends paging, e.g. a reply of 9 items means no
     * later page is requested.
     */
    private static final int pageSize = 15;
    private static final int TOTAL_COUNTER = 18;
    private boolean isErr;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;

    /**
     * Stores the type under the same "videotype" key that initView reads back.
     */
    public static VideoFragment newInstance(String type) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videotype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_videolist_main;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        videotype = bundle.getString("videotype");
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with no rows; the first setNewData call supplies them.
        adapter = new VideoRecycleAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load runs 200 ms later on the refresh layout's handler, as a refresh of page
        // 1.
        this.swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoFragment.this.mFlagRefresh = true;
                VideoFragment.this.getVideoListData();

            }
        }, 200);
    }

    private void getVideoListData() {
        // Page and PageSize go as strings, e.g. page 2 gives Page "2" and PageSize "15"; siteid is
        // fixed at "1".
        Map map = new HashMap();
        map.put("videotype", videotype);
        map.put("siteid", "1");
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // The call runs on the IO scheduler and both callbacks run on the main thread, so they can
        // touch the adapter and views directly.
        Factory.provideHttpService().
                videoList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoItenEntity>() {
                    @Override
                    public void call(VideoItenEntity videoItenEntity) {
                        setListData(videoItenEntity.data);
                        // Only a refresh replaces the cached table, so the table holds the latest
                        // first page and appended pages are never saved.
                        if (mFlagRefresh) {
                            LogUtils.i("200-->saveAll");
                            DataSupport.deleteAll(VideoItemBean.class);
                            DataSupport.saveAll(videoItenEntity.data);
                        }
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh shows the last cached page instead, while a failed
                        // load-more keeps the current list and takes the page number back.
                        if (mFlagRefresh) {
                            List<VideoItemBean> list = DataSupport.findAll(VideoItemBean.class);
                            setListData(list);
                        } else {
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        // Runs on both paths and puts the load-more footer into its failed state.
                        adapter.loadMoreFail();
                        swipeId.finishRefresh();
                        // Turns pull-to-refresh back on, since onLoadMoreRequested turned it off.
                        swipeId.setEnabled(true);
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared player, which outlives this fragment's views.
        VideoPlayerHelper.getInstance().stop();
    }

    public void setListData(List<VideoItemBean> list) {
        // A refresh replaces the rows; a load-more appends them and clears the footer's loading
        // state.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means the server has no more rows, so loadMoreEnd(true) ends paging and
        // hides the end footer. With 15 per page, a final reply of exactly 15 rows leaves paging
        // open.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Needed after a load-more, which turned pull-to-refresh off.
        swipeId.setEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding stops playback; showing the fragment again does not restart it.
        if (hidden) {
            VideoPlayerHelper.getInstance().stop();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, then starts over from page 1 in refresh mode; the refresh header stays
        // until a callback calls finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getVideoListData();

                showDialog_index();
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The child ids handled here are the ones VideoRecycleAdapter registers in convert.
        VideoItemBean itemBean = (VideoItemBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_id:
                // Plays the item's URL inside the tapped row's view and passes the row position to
                // the player.
                VideoPlayerHelper.getInstance().play((ViewGroup) view, itemBean.getVideourl(), position);

                break;
            case R.id.video_info_rl:
                // Inline playback stops before the detail screen opens with this item.
                VideoPlayerHelper.getInstance().stop();
                PageCtrl.start2VideoPlayActivity(activity, "videoItemFragment", itemBean);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads, so a refresh cannot start during it; both
        // callbacks turn it back on.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // The page number goes up before the request and is rolled back on failure, so a retry
        // asks for the same page.
        page++;
        getVideoListData();
    }
}
