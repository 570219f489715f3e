/*
 * Shows the signed-in user's invite code and the friends they have invited, with counts in a
 * header above a pull-to-refresh list. initView builds the header and adapter, and initData then
 * requests the invite list for the stored user. The response fills in the header counts and either
 * replaces or appends the list rows, depending on mFlagRefresh. A pull-to-refresh waits two
 * seconds and then repeats the request. Leaving the view cancels any pending request.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.usercenter.MyInviteBean;
import com.belvaren.yangqu.model.usercenter.MyInviteEntity;
import com.belvaren.yangqu.module.personal.TopInvite;
import com.belvaren.yangqu.module.personal.adapter.MyInviteAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 邀请好友页面
 */
public class InviteFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Header view created in initadapter; its two count texts are rewritten by each successful
     * response.
     */
    TopInvite topInvite;
    MyInviteAdapter adapter;
    @BindView(R.id.myinvite_srl)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.myinvite_rv)
    RecyclerView myinvitelistview;
    /**
     * When true, a response replaces the rows and ends the pull animation; when false, it appends
     * rows and reports load-more complete.
     */
    private boolean mFlagRefresh = true;
    /**
     * Page-size threshold: a reply with fewer rows than this, for example 2, tells the adapter
     * that no more rows exist.
     */
    private static final int PageSize = 3;
    private int Page = 1;
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    private Subscription inviteSubscription;

    public InviteFragment() {
    }

    public static InviteFragment newInstance() {
        InviteFragment fragment = new InviteFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_invitepage;
    }

    @Override
    public void initView() {
        // Must come first, because topInvite and adapter are only created inside initadapter.
        initadapter();
        if (spu.getUser() != null) {
            topInvite.showLoginStatus(spu.getUser().getInvitcode());
        } else {
            topInvite.showNoLoginStatus();
            Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
        }
        // Added after the login state is applied, so the header sits above the invite rows already
        // filled in.
        adapter.addHeaderView(topInvite.getView());
    }

    private void initadapter() {
        topInvite = TopInvite.instance(activity);
        list = new ArrayList<>();
        adapter = new MyInviteAdapter(list,activity);
        myinvitelistview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        myinvitelistview.setAdapter(adapter);

        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setRefreshFooter(null);
        swipe_layout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Relies on the adapter built in initView; with no user, the list is marked finished and
        // no request is made.
        if (this.spu.getUser() != null) {
            getInviteList();
        } else {
            adapter.loadMoreEnd();
        }
    }

    List<MyInviteBean> list;

    private void getInviteList() {
        if (this.spu.getUser() != null) {

            Map<String, String> map = new HashMap<String, String>();
            // Only the user id is sent, wrapped by ParamUtils; the call runs on the io thread and
            // the result arrives on the main thread so views can be updated.
            map.put("uid", this.spu.getUser().getUid());
            inviteSubscription = Factory.provideHttpService().myinvite(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<MyInviteEntity, Boolean>() {
                @Override
                public Boolean call(MyInviteEntity myInviteEntity) {
                    return true;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MyInviteEntity>() {
                @Override
                public void call(MyInviteEntity myInviteEntity) {
                    LogUtils.e("code--" + myInviteEntity.code);
                    // Stops the pull spinner before the code is checked, so it ends for every
                    // reply code.
                    if (mFlagRefresh) {
                        swipe_layout.finishRefresh();
                    }
                    if ("200".equals(myInviteEntity.code)) {
                        // A missing total shows 0; for example, downnums "5" gives 我共邀请了5位好友.
                        if (myInviteEntity.downnums == null) {
                            topInvite.setDownLoadnum("我共邀请了0位好友");
                        } else {
                            topInvite.setDownLoadnum("我共邀请了" + myInviteEntity.downnums + "位好友");
                        }
                        topInvite.setinvitnum(myInviteEntity.nums + "位好友成功注册");
                        if (mFlagRefresh) {
                            adapter.setNewData(myInviteEntity.inviteinfo);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addData(myInviteEntity.inviteinfo);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                        LogUtils.i("size-->" + adapter.getData().size());
                        // For example, 2 rows against a PageSize of 3 ends loading, and the
                        // adapter is told to show its end state.
                        if (myInviteEntity.inviteinfo.size() < PageSize) {
                            adapter.loadMoreEnd(true);
                        }
                        LogUtils.e("" + list.size());
                    } else if ("209".equals(myInviteEntity.code)) {
                        topInvite.setinvitnum("0位好友成功注册");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On a network or parse error, the spinner is stopped and the adapter is told
                    // that loading failed.
                    if (mFlagRefresh) {
                        swipe_layout.finishRefresh();
                    }
                    adapter.loadMoreFail();
                    LogUtils.i("throwable--" + throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The request starts 2000 ms after the pull, so the header spins at least that long.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pull may end after the page left; then its views are gone and nothing loads.
                if (spu.getUser() != null && swipe_layout != null) {
                    // A refresh always restarts from page one in replace mode.
                    Page = 1;
                    mFlagRefresh = true;
                    getInviteList();
                } else {
                    // Ends the pull animation itself, since no request will do it.
                    refreshlayout.finishRefresh();
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is destroyed keeps a late reply from reaching swipe_layout
        // and the adapter.
        if (inviteSubscription != null) {
            inviteSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
