/*
 * Shows a paged list of subscription accounts in a RecyclerView inside a SmartRefreshLayout,
 * fetching pageSize rows at a time through getDYHList. Pull-to-refresh resets page to 1 and sets
 * mFlagRefresh so the reply replaces the list. Load-more advances page and clears the flag so the
 * reply is appended. Taps reported by MoreZhoukouhaoListAdapter either open DYHDetailActivity or
 * send a follow or cancel-follow request. A successful request posts a sticky DingYueEvent, and
 * onEventMainThread applies such events to the matching rows and rebinds them, which is how a
 * button's label changes.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueEvent;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueHaoBean;
import com.belvaren.yangqu.module.zhoukouhao.model.DyhListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MoreDYHActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views are filled in by MoreDYHActivity_ViewBinding and set back to null by its unbind,
     * so the network callbacks check swipe_id for null before using it.
     */
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;
    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;
    private MoreZhoukouhaoListAdapter adapter;
    /**
     * While true, the next successful response replaces the list instead of appending to it. It is
     * cleared after that first replace, and when a load-more starts.
     */
    private boolean mFlagRefresh = true;
    /**
     * 1-based page index, sent as "Page". Only onRefresh, onLoadmore and a failed load-more change
     * it.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as "PageSize".
     */
    private int pageSize = 15;
    private CircleHeader_yong circleHeader_yong;

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshilist_main;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        top_title.setText("订阅号");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        wenba_list.setLayoutManager(layoutManager);

        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipe_id.setRefreshHeader(circleHeader_yong);
        swipe_id.setOnRefreshListener(this);
        swipe_id.setOnLoadmoreListener(this);

        // The adapter starts with no data, and the first successful reply fills it through
        // setNewData.
        adapter = new MoreZhoukouhaoListAdapter(null);
        wenba_list.setAdapter(adapter);
        // Clicks on the child views registered in MoreZhoukouhaoListAdapter.convert arrive at
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // On the first load, page is 1 and mFlagRefresh is true, so the reply replaces the empty
        // list.
        getDYHList();
    }

    /**
     * Reads page and pageSize at call time, so callers must set page and mFlagRefresh first. For
     * example, after two load-mores the request carries Page=3 and PageSize=15.
     */
    private void getDYHList() {
        LogUtils.i("init", "getDYHList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("device_type", "1");
        map.put("Page", page + "");
        map.put("PageSize", "" + pageSize);
        // uid is added only for a logged-in user; otherwise the request has no uid key.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }

        Factory.provideHttpService()
                .getDYHList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<DyhListEntity, Boolean>() {
                    @Override
                    public Boolean call(DyhListEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DyhListEntity>() {
                    @Override
                    public void call(DyhListEntity gameEntity) {
                        disMissDialog();
                        // The refresh spinner is closed for a refresh request, and the load-more
                        // footer for a load-more request.
                        if (mFlagRefresh && swipe_id != null) {
                            swipe_id.finishRefresh();
                        } else if (swipe_id != null) {
                            swipe_id.finishLoadmore();
                        }
                        // A non-200 response leaves the list as it is; a failed load-more steps
                        // page back, so a retry asks for the same page.
                        if ("200".equals(gameEntity.code)) {
                            setList(gameEntity.data);
                        } else if (!mFlagRefresh) {
                            page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error, both the refresh and the load-more states are ended, so
                        // neither spinner stays open; a failed load-more steps page back.
                        if (!mFlagRefresh) {
                            page--;
                        }
                        if (swipe_id != null) {
                            swipe_id.finishRefresh();
                            swipe_id.finishLoadmore(false);
                        }
                        // loadMoreFail puts BaseQuickAdapter's own load-more view into its failed
                        // state; the SmartRefreshLayout footer is closed separately above.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Example: the first reply of 15 rows replaces the list and clears mFlagRefresh. A load-more
     * reply of 15 more rows is then appended, giving 30 rows.
     */
    private void setList(List<DingYueHaoBean> data) {
        if (mFlagRefresh) {
            mFlagRefresh = false;
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // Redraws every row after the replace or the append.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Setting the flag before the request makes the reply replace the list. Page 1 restarts
        // paging, so the next load-more asks for page 2.
        mFlagRefresh = true;
        page = 1;
        getDYHList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request. If that request fails, page is stepped back, so
        // a retry asks for the same page. Clearing the flag makes the response get appended.
        mFlagRefresh = false;
        page = page + 1;
        getDYHList();
    }

    @OnClick(R.id.backiv)
    public void doclick(View v) {
        // Only the back icon is bound to this handler, through MoreDYHActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.backiv:
                MoreDYHActivity.this.onBackPressed();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // MoreZhoukouhaoListAdapter.convert registers only dyh_root and dybu for child clicks, so
        // those are the ids that arrive here.
        switch (view.getId()) {
            case R.id.dyh_root:
                Intent intent = new Intent();
                // Uses the same "beanid" extra as HListViewAdapterForSubscribe, so both lists open
                // the detail screen the same way.
                intent.putExtra("beanid", ((DingYueHaoBean)adapter.getData().get(position)).getId());
                intent.setClass(mContext, DYHDetailActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.dybu:

                // The choice mirrors the label: "1" shows as followed, so a tap cancels, and any
                // other value sends a follow. No login check is made here; without a user the
                // request simply has no uid.
                if ("1".equals(((DingYueHaoBean)adapter.getData().get(position)).getIsfocus())) {
                    docancelfocus(((DingYueHaoBean)adapter.getData().get(position)).getId());

                } else {
                    dofocus(((DingYueHaoBean)adapter.getData().get(position)).getId());

                }
                break;
            default:

                break;
        }

    }

    /**
     * Applies a follow or cancel result to every row whose id equals the event's did, whether it
     * came from here or from HListViewAdapterForSubscribe. Rows with a null id are skipped, and a
     * missing or empty adapter does nothing. Each match is rebound with notifyItemChanged, so
     * convert redraws only that row's button.
     */
    @Subscribe
    public void onEventMainThread(DingYueEvent dingYueEvent){
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId() != null && adapter.getData().get(i).getId().equals(dingYueEvent.getDid())) {
                    if (dingYueEvent.isDingyue()){
                        adapter.getData().get(i).setIsfocus("1");

                    }else {
                        adapter.getData().get(i).setIsfocus("0");

                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }
    /**
     * Like the adapter's version, but it also sends siteid "1" and this device's id, as getDYHList
     * does. Only a "200" reply posts the sticky event, and onEventMainThread uses that event to
     * update the row.
     */
    private void docancelfocus(final String id) {
        LogUtils.i("init", "cancelFocus");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("focusid", id);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this));

        Factory.provideHttpService()
                .doCancelFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            TUtils.toast("取消成功！");
                            DingYueEvent dingYueEvent = new DingYueEvent();
                            dingYueEvent.setDid(id);
                            dingYueEvent.setDingyue(false);
                            EventBus.getDefault().postSticky(dingYueEvent);
                        } else {
                            TUtils.toast(gameEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the button keeps its old label.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * Mirrors docancelfocus: it calls doFocusDYH, shows a follow-success toast and posts the event
     * with true.
     */
    private void dofocus(final String id) {
        LogUtils.i("init", "focus");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("focusid", id);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this));

        Factory.provideHttpService()
                .doFocusDYH(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            LogUtils.i("200--list>成功");
                        } else {
                            LogUtils.i("200--list>失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity gameEntity) {
                        if ("200".equals(gameEntity.code)) {
                            TUtils.toast("关注成功！");
                            DingYueEvent dingYueEvent = new DingYueEvent();
                            dingYueEvent.setDid(id);
                            dingYueEvent.setDingyue(true);
                            EventBus.getDefault().postSticky(dingYueEvent);
                        } else {
                            TUtils.toast(gameEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

}
