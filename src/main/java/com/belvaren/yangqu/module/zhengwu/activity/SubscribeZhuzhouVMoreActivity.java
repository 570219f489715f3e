/*
 * Lists subscription accounts for the category passed in the intent extra "type", and lets the
 * user open, subscribe to or unsubscribe from each one. getVideoListData2 fetches the rows and
 * setListData2 replaces the adapter's contents with them. Row clicks go through the child-click
 * listener built in initAdapter2. That listener calls focusUser or removeFocusUser for logged-in
 * users and opens login for everyone else. A successful subscribe or unsubscribe posts a
 * PublishEventForPublisher on EventBus and then refetches the list. Every request sends `type`, so
 * initData must read it before fetching, and adapter2 must exist before any fetch result arrives.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PublishEventForPublisher;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMoreAdapter;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeZhuzhouVMoreActivity extends ToolBarActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycler_list2_id)
    RecyclerView recyclerList2Id;
    private SubscribeMoreAdapter adapter;
    private int page = 1;
    /**
     * Sent as "PageSize" with every list request, so each fetch asks for at most 15 rows.
     */
    private static final int pageSize = 15;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    private boolean isErr;
    /**
     * Sent as "Page" in the list request; no shown code changes it, so every fetch asks for page 1
     * and replaces the whole list.
     */
    private int page2 = 1;
    private static final int TOTAL_COUNTER = 18;
    private int mCurrentCounter = 0;
    private boolean mLoadMoreEndGone = false;
    private SubscribeMoreListAdapter adapter2;
    /**
     * Read from the intent in initData; the list and subscribe requests send it, but the
     * unsubscribe request does not.
     */
    private String type;

    @Override
    public int setMyContentView() {
        return R.layout.activity_subscribe_zhuzhouv;
    }

    @Override
    public void initView() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setToolBarVisiable(true);
        tv_title.setText("添加您感兴趣的订阅号");

        // Vertical linear layout gives one account per row in a scrolling list.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList2Id.setLayoutManager(layoutManager2);
        // Creating the adapter here means setListData2 and loadMoreFail always have an adapter to
        // work on when a response comes back.
        initAdapter2();
    }

    @Override
    public void initData() {
        // Read before the first fetch because getVideoListData2 puts it into the request map.
        type = getIntent().getStringExtra("type");
        getVideoListData2();
    }

    private void initAdapter2() {
        // Starts with no data; the first successful fetch fills it through setNewData.
        adapter2 = new SubscribeMoreListAdapter(null);
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is looked up by position and cast, so the adapter must only ever
                // hold SubscribeListSecondBean items.
                SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_root_id:
                        // Tapping the row body opens the account's detail page, passing its uid
                        // and tid plus the fixed value "1".
                        PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, bean.getUid(), bean.getTid(),"1");
                        break;
                    case R.id.img_subscribe_id:
                        // Subscribing needs a logged-in user; without one the tap opens the login
                        // screen and sends nothing.
                        if (spu.getUser() != null) {
                            LogUtils.i("订阅");
                            focusUser(bean.getUid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.img_remove_subscribe_id:
                        // Same login gate as subscribing, applied to unsubscribing.
                        if (spu.getUser() != null) {
                            LogUtils.i("取消订阅");
                            removeFocusUser(bean.getUid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                }
            }
        });
        recyclerList2Id.setAdapter(adapter2);
    }

    /**
     * Builds the subscribe request from the current user id, the device id, the target account as
     * "focusid", the list type and siteid "1". On success it sends out a published=1 event and
     * reloads the list.
     */
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        map.put("type",type);
        map.put("siteid","1");
        // A final local, so the anonymous success callback can capture the account id.
        final String tuid = uid;
        Factory.provideHttpService()
                .focusUser(
                        ParamUtils.getRequestParam(map)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<BaseEntity>() {
                            @Override
                            public void call(BaseEntity baseEntity) {
                                        // The event tells other EventBus subscribers that this uid
                                        // is now followed (published = 1).
                                        PublishEventForPublisher event = new PublishEventForPublisher();
                                        event.setUid(tuid);
                                        event.setPublished(1);
                                        EventBus.getDefault().post(event);
                                // Refetching redraws the rows with the server's new subscription
                                // state instead of patching the tapped row locally.
                                getVideoListData2();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        }
                );
    }

    /**
     * Mirrors focusUser, but omits "type" and posts published = 0 so listeners know this uid is no
     * longer followed.
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        map.put("siteid","1");
        final String tuid = uid;
        Factory.provideHttpService()
                .removeFocusUser(
                        ParamUtils.getRequestParam(map)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<BaseEntity>() {
                            @Override
                            public void call(BaseEntity baseEntity) {
                                        PublishEventForPublisher event = new PublishEventForPublisher();
                                        event.setUid(tuid);
                                        event.setPublished(0);
                                        EventBus.getDefault().post(event);
                                getVideoListData2();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        }
                );
    }

    /**
     * Sends the site, the optional user id, the type, the device id and paging values, then hands
     * the returned rows to setListData2 on the main thread.
     */
    private void getVideoListData2() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid","1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("type",type);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", "" + page2);
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService()
                .subscribeSecondList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<SubscribeListSecondEntity>() {
                            @Override
                            public void call(SubscribeListSecondEntity entity) {
                                // Each response replaces the list rather than appending to it,
                                // matching the fixed page number.
                                setListData2(entity.data);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a network or parse error the adapter is put into its
                                // load-more-failed state; the current rows stay as they are.
                                adapter2.loadMoreFail();
                            }
                        }
                );
    }

    public void setListData2(List<SubscribeListSecondBean> list) {
        // Replaces all rows at once, so the list always shows exactly the latest response.
        adapter2.setNewData(list);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more callback from BaseQuickAdapter; it only advances `page` and starts no request.
        page++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding uses the generated SubscribeZhuzhouVMoreActivity_ViewBinding, which looks views
        // up in the window's decor view, so the content view must already be set by this point.
        ButterKnife.bind(this);
    }
}
