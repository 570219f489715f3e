/*
 * Lists one category of service items, chosen by the boolean intent extra "isbanshi" (default
 * true). The extra picks both the title text and the request's fid: "1" when true, "2" when false.
 * initData fetches getServerList with siteid "1". onRefresh simply calls initData again. A "200"
 * response replaces the adapter data, and tapping an item's viewmore_news child opens
 * NewsListActivity for that item.
 */
package com.belvaren.yangqu.module.service.activity;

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
import com.belvaren.yangqu.model.service.ServerItemBean;
import com.belvaren.yangqu.model.service.ServerListEntity;
import com.belvaren.yangqu.module.service.adapter.BanshiListAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ActionbarUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as its own pull-to-refresh listener and as the adapter's child-click listener; both are
 * registered in initView.
 */
public class BanshiActivityMain extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipe_id;

    @BindView(R.id.wenba_list)
    RecyclerView wenba_list;

    private BanshiListAdapter adapter;
    /**
     * Read from the intent in initView, then used by initData to choose fid, so initData depends
     * on initView having run first.
     */
    private boolean isbanshi = true;

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshilist_main;
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the toolbar and asks for light status-bar icons. It does this through the
        // immersion bar and the two vendor-specific helpers, because a single call does not cover
        // every device.
        setToolBarVisiable(false);
        mImmersionBar.statusBarDarkFont(false).init();
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, false);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, false);
        isbanshi = getIntent().getBooleanExtra("isbanshi",true);
        if (isbanshi){
            top_title.setText("办事");
        }else{
            top_title.setText("民生");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        wenba_list.setLayoutManager(layoutManager);
        CircleHeader_yong circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        // Starts with null data; rows appear only when setData hands it a non-empty list.
        adapter = new BanshiListAdapter(null);
        wenba_list.setAdapter(adapter);
        swipe_id.setRefreshHeader(circleHeader_yong);
        swipe_id.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.e("getFuwuList");
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteid","1");
        if (isbanshi){
            map.put("fid","1");
        }else{
            map.put("fid","2");
        }
        // This filter logs and always returns true, so every response reaches onNext. There, code
        // "200" goes to setData, and any other code toasts the server message and leaves the old
        // list.
        Factory.provideHttpService()
                .getServerList(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ServerListEntity, Boolean>() {
                    @Override
                    public Boolean call(ServerListEntity entity) {
                        LogUtils.i("fuwulist--200-->" + entity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ServerListEntity>() {
                    @Override
                    public void call(ServerListEntity entity) {
                        // Null-checked because the bound view is cleared on unbind. finishRefresh
                        // runs on both success and error, so the refresh header never stays
                        // spinning.
                        if (swipe_id!=null){
                            swipe_id.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setData(entity);
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (swipe_id!=null){
                            swipe_id.finishRefresh();
                        }
                        disMissDialog();
                        LogUtils.i("fuwulist--200-->失败" + throwable.toString());
                    }
                });
    }

    /**
     * An empty or null list is ignored rather than clearing the current rows; a non-empty one
     * replaces them all.
     */
    private void setData(ServerListEntity entity) {
        if (entity.data != null && entity.data.size() > 0) {
            adapter.setNewData(entity.data);
        }
        disMissDialog();
    }

    /**
     * A pull repeats the full request with the same fid.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initData();
    }

    @OnClick(R.id.backiv)
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.backiv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.viewmore_news:
                Intent intent = new Intent(activity, NewsListActivity.class);
                intent.putExtra("tid", ((ServerItemBean)adapter.getData().get(position)).getTid());
                intent.putExtra("title", ((ServerItemBean)adapter.getData().get(position)).getName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
