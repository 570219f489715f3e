/*
 * Shows a paged list of question items for one id, sorted one of two ways, with pull-to-refresh
 * and load-more. The factory method stores the sort style and id as arguments, and initData reads
 * them back and fires the first request. The refresh and load-more callbacks set page and
 * mFlagRefresh, then call the same request method. Its main-thread callbacks stop the matching
 * spinner and then replace or append rows through setListData. Tapping an item's root opens that
 * item's detail screen.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

public class DarenDetailItemFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private CircleHeader_yong circleHeader_yong;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    private WendaListAdapter adapter;
    /**
     * True while the next reply should replace the list instead of extending it. It starts true so
     * the first load replaces, setListData clears it after a page is shown, and onRefresh sets it
     * again.
     */
    private boolean mFlagRefresh = true;
    /**
     * Sort style from the arguments. STYLENEW (1) sends sort 0; any other value, including
     * STYLEHOT (2), sends sort 1.
     */
    private int neworhot = 1;
    private int page = 1;
    private int pageSize = 15;
    private String aid;
    private static final int STYLENEW = 1;
    private static final int STYLEHOT = 2;

    /**
     * The keys "neworhot" and "aid" must match the ones initData reads. Storing them as fragment
     * arguments keeps them when the system recreates the fragment.
     */
    public static DarenDetailItemFragment getnewInstance(int neworhot, String aid) {
        Bundle bundle = new Bundle();
        bundle.putInt("neworhot", neworhot);
        bundle.putString("aid", aid);
        DarenDetailItemFragment fragment = new DarenDetailItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_fragment_wendamain;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wenba_list.setLayoutManager(layoutManager);
        adapter = new WendaListAdapter(null);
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
        // The fragment must come from getnewInstance: without arguments, getArguments() returns
        // null and this line throws.
        neworhot = getArguments().getInt("neworhot");
        aid = getArguments().getString("aid");
        getWendaList();
    }

    private void getWendaList() {
        LogUtils.i("init", "getQuestionList");
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        // index is always 0, page and pagesize come from the paging fields, and uid is sent only
        // when a user is stored.
        map.put("index", "" + 0);
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        if (neworhot == STYLENEW) {
            map.put("sort", "" + 0);
        } else {
            map.put("sort", "" + 1);
        }
        map.put("aid", aid);
        Factory.provideHttpService().getWendaList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<WendaListEntity, Boolean>() {
                    @Override
                    public Boolean call(WendaListEntity entity) {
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
                .subscribe(new Action1<WendaListEntity>() {
                    @Override
                    public void call(WendaListEntity entity) {
                        // This reads mFlagRefresh before setListData can clear it, so the spinner
                        // that gets stopped is the one that started this request.
                        if (mFlagRefresh && swipe_id != null) {
                            swipe_id.finishRefresh();
                        } else if (!mFlagRefresh && swipe_id != null) {
                            swipe_id.finishLoadmore();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else {
                            // On load-more, a reply with any code other than 200 marks the list as
                            // finished. On refresh it only stops the spinner and keeps the old
                            // rows.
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
                                // Passing false reports the refresh as failed. mFlagRefresh stays
                                // true, so the next successful reply still replaces the list.
                                swipe_id.finishRefresh(false);
                            }
                        } else {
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

    private void setListData(List<WendaItemBean> data) {
        // The first page after a refresh replaces the rows; each later page is appended.
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // A short page means there is no more data. With pageSize 15, a reply of 12 items, or a
        // null list, stops further load-more.
        if (data == null || data.size() < pageSize) {
            if (swipe_id != null) {
                swipe_id.finishLoadmore();
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mFlagRefresh = true;
        page = 1;
        getWendaList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the item root is handled. position indexes the adapter's current data, and that
        // entry is cast to WendaItemBean.
        switch (view.getId()) {
            case R.id.item_wenbalist_root:
                PageCtrl.start2WendaDetailActivity(activity, (WendaItemBean) adapter.getData().get(position));
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is advanced before the request and rolled back if the request fails, so a failed
        // load-more retries that page next time.
        mFlagRefresh = false;
        page++;
        getWendaList();
    }
}
