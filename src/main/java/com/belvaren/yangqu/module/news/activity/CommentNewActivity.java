/*
 * Shows the comments of one news item in a two-level list that stays expanded, with top-level
 * comments as groups and their replies as children; pull-to-refresh reloads the first page.
 * onCreate reads the ids from the launching intent, builds the adapter over a list and a map keyed
 * by comment id, and requests page 1; the response fills both structures and expands every group.
 * Tapping a reply, or the adapter's per-comment callback, opens a reply dialog, posts the text
 * through sendComment, and 2 seconds later clears and reloads the list. A broadcast with the
 * PRAISE action only makes the adapter redraw its current data.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.news.CommEntity;
import com.belvaren.yangqu.module.news.adapter.NewsCommentExpandAdapter;
import com.belvaren.yangqu.module.news.dialog.ReplyDialog;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentNewActivity extends ToolBarActivityWhite implements ExpandableListView.OnGroupClickListener, OnRefreshListener, View.OnLongClickListener, ExpandableListView.OnChildClickListener, NewsCommentExpandAdapter.onViewClick {
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.expand_common)
    ExpandableListView expandableListView;
    @BindView(R.id.img_back_id)
    ImageView img_back_id;
    @BindView(R.id.back_toolbar)
    TextView back_toolbar;

    /**
     * 分页
     */
    private static final int PageSize = 15;
    /**
     * Page number sent with each load request; onRefresh resets it to 1.
     */
    private int Page = 1;
    /**
     * newsid is sent under the key nid when loading comments, while nid and newstype are sent when
     * posting, so the two requests identify the item from different extras.
     */
    private String newsid;
    private String type;
    private String nid;
    private String newstype;
    /**
     * When true, a response replaces the list and ends the refresh animation; when false,
     * setListData appends instead.
     */
    private boolean mFlagRefresh = true;
    private List<CommBean> list;
    /**
     * Replies per top-level comment, keyed by the comment's cid and shared with the adapter;
     * entries are overwritten on each load rather than cleared.
     */
    private Map<String, List<CommBean.ChildrenEntity>> list_child;
    NewsCommentExpandAdapter adapter;
    /**
     * Action string for the broadcast handled by LoginQuitBR, registered in onCreate and
     * unregistered in onDestroy.
     */
    public static final String PRAISE = "PRAISE.COMMONT";
    LoginQuitBR br;
    int position; // 滑动位置

    @Override
    public int setMyContentView() {
        return R.layout.activity_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the intent extras before starting the first request, which needs them.
        init();
        initBroadCast();
        settitleBg();
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
    }

    private void initBroadCast() {
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PRAISE);
        activity.registerReceiver(br, filter);
    }

    private void init() {
        nid = getIntent().getStringExtra("nid");
        newsid = getIntent().getStringExtra("newsid");
        type = getIntent().getStringExtra("type");
        newstype = getIntent().getStringExtra("newstype");
        LogUtils.e("nid--" + nid + "--" + newsid + "--" + type + "--" + newstype);
        list = new ArrayList<>();
        list_child = new HashMap<>();
        // The activity is passed as the adapter's onViewClick listener, whose OnClicker
        // implementation below opens a reply dialog for a top-level comment.
        adapter = new NewsCommentExpandAdapter(list, list_child, activity,nid,type, this);
        // The request starts before setAdapter, but its result is delivered on the main thread, so
        // it cannot arrive until onCreate has finished and the list is attached.
        initList();
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        // This replaces the listener set just above, so group taps are consumed here and never
        // reach this activity's onGroupClick; returning true also stops groups from collapsing
        // when tapped.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // 屏蔽点击事件
                return true;
            }
        });
        swipe_layout.setOnRefreshListener(this);

        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 0 is the idle scroll state, so the offset is captured once scrolling stops
                // and later used by sendComment to scroll back after a post.
                if (i==0) {
                    position = expandableListView.getScrollY();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", newsid);
        map.put("type", type);
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        // uid is added only for a logged-in user; anonymous requests omit the key entirely.
        if (spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the io scheduler and results are handled on the main thread; the
        // filter passes every response through.
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity s) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity commEntity) {
                        disMissDialog();
                        // Only stops the pull-to-refresh header; the loading dialog is dismissed
                        // on every outcome.
                        if (mFlagRefresh) swipe_layout.finishRefresh();
                        if (commEntity.code.equals("200")) {
                            setListData(commEntity.data);
                            // Each top-level comment's replies are stored under its cid, so a
                            // reload overwrites entries for returned comments but leaves entries
                            // for comments no longer returned.
                            for (CommBean c : commEntity.data) {
                                list_child.put(c.getCid(), c.getChildren());
                            }
                            adapter.notifyDataSetChanged();
                            // Every group is expanded after each load, and since group taps are
                            // swallowed they stay expanded.
                            for (int i = 0; i < list.size(); i++) {
                                expandableListView.expandGroup(i);
                            }
                        } else {
                            TUtils.toast(commEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors end the loading UI without showing any message.
                        disMissDialog();
                        if (mFlagRefresh) swipe_layout.finishRefresh();
                    }
                });
    }

    /**
     * With mFlagRefresh true the page replaces the current list, otherwise it is appended; for
     * example, a second page of 15 after the first 15 gives 30 entries.
     */
    public void setListData(List<CommBean> appEntitys) {
        if (mFlagRefresh) {
            list.clear();
            list.addAll(appEntitys);
            adapter.notifyDataSetChanged();
        } else {
            list.addAll(appEntitys);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 发布评论
     *
     * @param cid 是评论的id
     */
    private void sendComment(String content, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", newstype);
        map.put("title", nid);
        map.put("content", content);
        // cid is the comment being answered; for a reply to a reply it is the child's own cid.
        map.put("cid", cid);
        map.put("json_url", "fsdfsdfsfs");
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity commentEntity) {
                        LogUtils.i("200-->" + commentEntity.code);
                        // Every code passes the filter; the subscriber below shows the message
                        // and restores the scroll position.
                        if ("200".equals(commentEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity commentEntity) {
                        // Both branches show the server's message, so success and failure differ
                        // only in the text returned; the list then scrolls back to the offset
                        // saved when scrolling last stopped.
                        if ("200".equals(commentEntity.code)) {
                            TUtils.toast(commentEntity.message);
                        } else {
                            TUtils.toast(commentEntity.message);
                        }
                        expandableListView.scrollTo(0,position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors show a fixed failure toast and skip the scroll-back; the delayed
                        // reload still runs because the caller scheduled it independently of this
                        // request.
                        TUtils.toast("评论失败");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initBroadCast; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(br);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns false so a long press is not consumed.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int gposition, int position, long l) {
        // The catch handles failures such as an out-of-range index, and the method returns true in
        // every case so the tap is consumed.
        try {
            if (spu.getUser() != null) {
                final CommBean commBean = list.get(gposition);
                final CommBean.ChildrenEntity obj = commBean.getChildren().get(position);
                // ReplyDialog gets the child's nickname here, while onGroupClick uses the
                // constructor without a nickname.
                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, obj.getNickname(), new ReplyDialog.InputListener() {
                    @Override
                    public void inputstr(String string) {
                        showDialog();
                        sendComment("回复 " + obj.getNickname() + " :" + string, obj.getCid());
                        //刷新页面
                        LogUtils.e("cid--" + obj.getCid());
                        // Waits 2000 ms after sending before reloading, giving the server time to
                        // store the new reply.
                        swipe_layout.getLayout().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Forces the next response to replace rather than append, matching
                                // the clear below; Page is not reset here, so the current page is
                                // reloaded.
                                mFlagRefresh = true;
                                list.clear();
                                initList();
                                adapter.notifyDataSetChanged();
                            }
                        }, 2000);
                    }
                });
                dialog.show();
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                TUtils.toast("请先登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Replies to the tapped top-level comment with the text sent unchanged, then reloads after
        // 2000 ms like the other reply paths.
        final CommBean commBean = list.get(i);
        ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
            @Override
            public void inputstr(String string) {
                showDialog();
                sendComment(string, commBean.getCid());
                LogUtils.e("cid--" + commBean.getCid());
                swipe_layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlagRefresh = true;
                        list.clear();
                        initList();
                        adapter.notifyDataSetChanged();
                    }
                }, 2000);
            }
        });
        dialog.show();
        return true;   //表示消费点击时间
    }

    @Override
    public void OnClicker(int v) {
        // v is the group index supplied by the adapter; logged-out users are sent to LoginActivity
        // with a prompt instead of seeing the dialog.
        if (spu.getUser() != null) {
            final CommBean commBean = list.get(v);
            ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, commBean.getNickname(), new ReplyDialog.InputListener() {
                @Override
                public void inputstr(String string) {
                            showDialog();
                            sendComment(string, commBean.getCid());
                            LogUtils.e("cid--" + commBean.getCid());
                            swipe_layout.getLayout().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mFlagRefresh = true;
                                    list.clear();
                                    initList();
                                    adapter.notifyDataSetChanged();
                                }
                            },2000);
                }
            });

            dialog.show();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            TUtils.toast("请先登录");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh returns to the first page and replaces the list.
        Page = 1;
        mFlagRefresh = true;
        initList();
    }

    /**
     * Handles only the PRAISE action, by redrawing the adapter from the data it already holds; no
     * request is made.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        public LoginQuitBR() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PRAISE)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
