/*
 * Lists questions in a pull-to-refresh RecyclerView, with a WendaTopView header for choosing the
 * hot or new sort. The fields page, mFlagRefresh and neworhot are shared state: refresh, load-more
 * and the two sort taps each set them and then call getWendaList. Its response either replaces the
 * list or appends to it through setListData. A page shorter than pageSize ends loading, and a
 * failed load-more steps page back by one. Tapping a card hands its bean to
 * PageCtrl.start2WendaDetailActivity.
 */
package com.belvaren.yangqu.module.hudong_wenda;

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

public class WendaMainFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, OnLoadmoreListener, WendaTopView.HotorNewListener {


    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;
    private CircleHeader_yong circleHeader_yong;
    private WendaListAdapter adapter;
    private WendaTopView topView;

    public static WendaMainFragment getnewInstance() {
        WendaMainFragment fragment = new WendaMainFragment();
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
        // The adapter starts empty; the first successful response fills it through setNewData.
        adapter = new WendaListAdapter(null);
        wenba_list.setAdapter(adapter);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_id.setRefreshHeader(circleHeader_yong);
        swipe_id.setOnRefreshListener(this);
        swipe_id.setOnLoadmoreListener(this);
        // Passing this as the HotorNewListener lets the header call doclickhot and doclicknew
        // here.
        topView = WendaTopView.instance(activity, this);
        adapter.addHeaderView(topView.getView());
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getWendaList();
    }

    /**
     * 是否是刷新标识
     */
    private boolean mFlagRefresh = true;
    /**
     * STYLENEW is sent as sort 0 and STYLEHOT as sort 1; the list opens with the new sort.
     */
    private static final int STYLENEW = 1;
    private static final int STYLEHOT = 2;
    private int neworhot = STYLENEW;
    /**
     * page counts from 1. onLoadmore increments it, a failed load-more decrements it, and a
     * refresh or sort change resets it to 1.
     */
    private int page = 1;
    private int pageSize = 15;

    private void getWendaList() {

        LogUtils.i("init", "getQuestionList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        // index is fixed at 0. page and pagesize are sent as decimal strings, for example page 2
        // with pagesize 15.
        map.put("index", "0");
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");
        if (neworhot == STYLENEW) {
            map.put("sort", "0");
        } else {
            map.put("sort", "1");
        }

        Factory.provideHttpService()
                .getWendaList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<WendaListEntity, Boolean>() {
                    @Override
                    public Boolean call(WendaListEntity wendaListEntity) {
                        Boolean b = false;
                        if ("200".equals(wendaListEntity.code)) {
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
                    public void call(WendaListEntity listBaseEntity) {
                        // The refresh spinner is stopped on any response, even a non-200 one; the
                        // list itself changes only on code 200.
                        if (mFlagRefresh) {
                            if (null != swipe_id) {
                                swipe_id.finishRefresh();
                            }
                        }
                        if ("200".equals(listBaseEntity.code)) {
                            setListData(listBaseEntity.data);
                        } else {
                            // A non-200 reply to a load-more is treated as the end of data. For a
                            // refresh, the old list stays.
                            if (!mFlagRefresh) {
                                if (null != swipe_id) {
                                    swipe_id.finishLoadmore();
                                }
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error, a refresh is marked failed and the list is kept. A failed
                        // load-more is marked failed and page is stepped back so the next attempt
                        // asks for the same page again: if page 3 fails, page returns to 2 and the
                        // next load-more requests 3.
                        if (mFlagRefresh) {
                            if (null != swipe_id) {
                                swipe_id.finishRefresh(false);
                            }
                        } else {
                            if (null != swipe_id) {
                                swipe_id.finishLoadmore(false);
                                adapter.loadMoreFail();
                            }
                            page--;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * The first successful reply after a refresh replaces the list and clears mFlagRefresh. Later
     * replies then append until the next refresh or sort change.
     */
    private void setListData(List<WendaItemBean> data) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            if (null != swipe_id) {
                swipe_id.finishLoadmore();
            }
        }
        //判断是否还有下一页数据，是否禁止加载
        if (null == data || data.size() < pageSize) {
            if (null != swipe_id) {
                swipe_id.finishLoadmore();
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * Resets to page 1 in replace mode and keeps the current sort.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.mFlagRefresh = true;
        this.page = 1;
        getWendaList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_wenbalist_root:
                // The bean is taken from the adapter's data at the reported position and handed to
                // PageCtrl to open its detail.
                PageCtrl.start2WendaDetailActivity(activity, (WendaItemBean) adapter.getData().get(position));
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mFlagRefresh = false;
        page++;
        getWendaList();
    }

    @Override
    public void doclickhot() {
        // The view binding's unbind sets swipe_id to null, so this check skips reloads once the
        // view is gone. A sort tap resets to page 1 in replace mode.
        if (null != swipe_id) {
            this.neworhot = STYLEHOT;
            this.mFlagRefresh = true;
            this.page = 1;
            getWendaList();
        }
    }

    @Override
    public void doclicknew() {
        // Same as doclickhot, but selects the new sort.
        if (null != swipe_id) {
            this.neworhot = STYLENEW;
            this.mFlagRefresh = true;
            this.page = 1;
            getWendaList();
        }
    }
}
