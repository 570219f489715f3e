/*
 * Screen with two vertical lists: the first holds subscription categories and the second holds the
 * accounts of the selected category. The category request starts in initData; setListData appends
 * the result and, on page 1, selects the first category and loads its account list. Tapping a
 * category reloads the second list for that id with page2 reset. Subscribe and unsubscribe buttons
 * call the server, post a PublishEventForPublisher and reload the second list for currentid. The
 * two lists share the type extra and currentid, which every second-list request reads.
 */
package com.belvaren.yangqu.module.subscribe.activity;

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
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PublishEventForPublisher;
import com.belvaren.yangqu.model.subscribe.SubscribeListBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListEntity;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMoreAdapter;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.belvaren.yangqu.net.Factory;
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

public class SubscribeMoreActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.recycler_list2_id)
    RecyclerView recyclerList2Id;
    private SubscribeMoreAdapter adapter;
    private SubscribeMoreListAdapter adapter2;
    private static final int TOTAL_COUNTER = 18;
    private static final int pageSize = 15;
    /**
     * Page counter for the category list, raised only by onLoadMoreRequested; setListData checks
     * it to auto-select the first category.
     */
    private int page = 1;
    /**
     * Page number sent with every account-list request; reset to 1 when a category is tapped.
     */
    private int page2 = 1;
    private int mCurrentCounter = 0;
    private boolean isErr;
    private boolean mLoadMoreEndGone = false;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.layout_title)
    TextView tv_title;
    private String type;
    /**
     * Id of the category whose accounts are shown; subscribe and unsubscribe replies reload the
     * list for this id.
     */
    private String currentid;

    protected int setLayoutId() {
        return R.layout.activity_subscribe_more;
    }

    public void initData() {
        getSubscribeList();
        // type is read after the category request has started; it is first needed in
        // getVideoListData2, which runs later from the response callback.
        type = getIntent().getStringExtra("type");
    }

    public void initView() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeMoreActivity.this.onBackPressed();
            }
        });
        tv_title.setText("添加您感兴趣的订阅号");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList2Id.setLayoutManager(linearLayoutManager2);
        initAdapter();
        initAdapter2();
    }

    private void initAdapter() {
        // Starts empty; rows arrive through setListData.
        adapter = new SubscribeMoreAdapter(null);
        adapter.setOnItemChildClickListener(this);
        recyclerListId.setAdapter(adapter);
    }

    /**
     * 获取订阅列表（第一层）
     */
    private void getSubscribeList() {
        Map<String, String> map = new HashMap<>();
        Factory.provideHttpService().subscribeList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SubscribeListEntity>() {
            @Override
            public void call(SubscribeListEntity subscribeListEntity) {
                setListData(subscribeListEntity.data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure only the adapter's load-more state is marked failed; the second list
                // is not requested.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * The list must not be null, since isEmpty and size are called on it.
     */
    public void setListData(List<SubscribeListBean> list) {
        // Appends rather than replaces, so each further page adds to the rows already shown.
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
        // Only the first page auto-selects: with categories [A, B] on page 1, currentid becomes
        // A's id and A's accounts load.
        if (page == 1 && !list.isEmpty()) {
            currentid = list.get(0).getId();
            getVideoListData2(list.get(0).getId());
        }
        // A short page means the server has no more: 8 rows is fewer than 15, so load-more ends
        // and its footer is hidden.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is the category adapter, so items cast to SubscribeListBean.
        SubscribeListBean bean = (SubscribeListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_root_id:
                currentid = bean.getId();
                // this.adapter is needed because the parameter named adapter shadows the field.
                this.adapter.setPosition(position);
                // Resets paging so the new category starts from its first page rather than
                // continuing the previous category's page.
                page2 = 1;
                getVideoListData2(bean.getId());
                break;
        }
    }

    private void initAdapter2() {
        adapter2 = new SubscribeMoreListAdapter(null);
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here the adapter is adapter2, so items cast to SubscribeListSecondBean.
                SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_root_id:
                        PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, bean.getUid(), bean.getTid(), "1");
                        break;
                    case R.id.img_subscribe_id:
                        // Subscribing needs a logged-in user; otherwise the login screen opens and
                        // nothing is sent.
                        if (spu.getUser() != null) {
                            LogUtils.i("订阅");
                            focusUser(bean.getUid(), bean.getType());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.img_remove_subscribe_id:
                        if (spu.getUser() != null) {
                            LogUtils.i("取消订阅");
                            removeFocusUser(bean.getUid(), bean.getType());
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
     * Follows account uid for the current user; tid is sent as the request's type. On success it
     * broadcasts published=1 for that uid and refreshes the current category so the row's button
     * state comes from the server.
     */
    private void focusUser(final String uid, String tid) {
        Map<String, String> map = new HashMap<>();
        // Without a logged-in user the request goes out with no uid key.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("focusid", uid);
        map.put("type", tid);
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                PublishEventForPublisher eventForPublisher = new PublishEventForPublisher();
                eventForPublisher.setUid(uid);
                eventForPublisher.setPublished(1);
                EventBus.getDefault().post(eventForPublisher);
                // Reloads with page2 as it stands, which is the page currently shown.
                getVideoListData2(currentid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Mirror of focusUser: calls removeFocusUser and broadcasts published=0 for the uid before
     * refreshing the current category.
     */
    private void removeFocusUser(final String uid, String tid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("focusid", uid);
        map.put("type", tid);
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                PublishEventForPublisher eventForPublisher = new PublishEventForPublisher();
                eventForPublisher.setUid(uid);
                eventForPublisher.setPublished(0);
                EventBus.getDefault().post(eventForPublisher);
                getVideoListData2(currentid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Builds the account-list request: uid only when logged in, the screen's type extra, classId
     * as the category id, and paging as strings, for example Page "1" and PageSize "15".
     */
    private void getVideoListData2(String id) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("type", type);
        map.put("classId", id);
        map.put("Page", page2 + "");
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService().subscribeSecondList(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SubscribeListSecondEntity>() {
            @Override
            public void call(SubscribeListSecondEntity listSecondEntity) {
                setListData2(listSecondEntity.data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request leaves the old rows in place and marks adapter2's load-more as
                // failed.
                adapter2.loadMoreFail();
            }
        });
    }

    /**
     * Replaces the whole list, so switching category or refreshing after a subscribe shows only
     * the newest response.
     */
    public void setListData2(List<SubscribeListSecondBean> list) {
        adapter2.setNewData(list);
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next category page before requesting, so the counter runs ahead by one even
        // if that request fails.
        page++;
        getSubscribeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's view hierarchy after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }
}
