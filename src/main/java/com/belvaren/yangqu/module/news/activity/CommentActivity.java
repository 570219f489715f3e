/*
 * Shows a paged list of comments on one news item, whose id arrives as the "nid" extra, and lets a
 * logged-in user post a new comment. initList builds the request from the shared Page and
 * mFlagRefresh fields, and its response goes through setListData, which either replaces the
 * adapter's data or appends to it. Pull-to-refresh and posting a comment both set Page to 1 and
 * mFlagRefresh to true before calling initList, while load-more moves Page forward and clears the
 * flag. Tapping a row opens CommentDetailActivity with that row's CommBean.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.news.CommEntity;
import com.belvaren.yangqu.module.news.adapter.NewsCommentAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentActivity extends ToolBarActivityWhite implements OnRefreshListener, OnRefreshLoadmoreListener,BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Items requested per page; a response shorter than this is taken as the last page.
     */
    private static final int PageSize = 15;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView recyclerview_comm;
    NewsCommentAdapter adapter;
    @BindView(R.id.img_back_id)
    ImageView img_back_id;
    @BindView(R.id.ll_empty)
    ImageView ll_empty;
    @BindView(R.id.back_toolbar)
    TextView back_toolbar;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collection_activity;
    /**
     * 1-based page number sent with the next request; onLoadmore moves it forward and the error
     * callback in initList moves it back.
     */
    private int Page = 1;
    /**
     * True when the next response should replace the list (first load, refresh, after posting) and
     * false when it should be appended (load-more); read by initList's callbacks and by
     * setListData.
     */
    private boolean mFlagRefresh = true;
    /**
     * Backing list handed to the adapter when it is built; it starts empty.
     */
    List<CommBean> list;
    private String nid;
    private CircleHeader_yong circleHeader_yong;
    /**
     * Broadcast action strings, both added to the IntentFilter built in initBR.
     */
    public static String SEND_MSG = "com.hdkj.zhoukou.sendmsg";
    public static String PRASE = "com.hdkj.zhoukou.priase";

    @Override
    public int setMyContentView() {
        return R.layout.activity_comm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initBR();
        settitleBg();
        img_back_id.setImageResource(R.drawable.black_back);
        back_toolbar.setTextColor(getResources().getColor(R.color.color_1a1a1a));
        // et_send and tv_send are not declared in this class; they are made visible here so the
        // comment box and send button show on this screen.
        et_send.setVisibility(View.VISIBLE);
        tv_send.setVisibility(View.VISIBLE);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    private void initBR() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SEND_MSG);
        filter.addAction(PRASE);
    }

    private void init() {
        setToolBarVisiable(true);
        tv_title.setText("评论列表");
        // getStringExtra returns null when the extra is absent, and nid is sent as-is in every
        // request.
        nid = getIntent().getStringExtra("nid");
        list = new ArrayList<>();
        adapter = new NewsCommentAdapter(list, nid, activity);
        // The first request starts before the RecyclerView and refresh header are set up; its
        // result is observed on the main thread, so it is handled only after onCreate returns and
        // the views are ready.
        initList();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_comm.setLayoutManager(manager);
        recyclerview_comm.setAdapter(adapter);
        circleHeader_yong = new CircleHeader_yong(activity);
        circleHeader_yong.setBackgroundColor(getResources().getColor(com.belvaren.yangqu.R.color.color_circle_headerbg));
        swipe_layout.setRefreshHeader(circleHeader_yong);
        // The activity listens for both refresh and load-more; see onRefresh and onLoadmore.
        swipe_layout.setOnRefreshListener(this);
        swipe_layout.setOnLoadmoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Requests page Page of comments for nid and hands the result to setListData. Whether the rows
     * replace or extend the list depends on mFlagRefresh when the response arrives, not when the
     * request was sent.
     */
    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("page", Page + "");
        map.put("pageSize", PageSize + "");
        map.put("siteid", "1");
        // uid is sent only for a logged-in user; the device id is sent either way.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The request runs on the io scheduler and its result is observed on the main thread,
        // where the adapter and views are touched.
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        // Every response passes; the status check happens in the subscriber.
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                               @Override
                               public void call(CommEntity commEntity) {
                                   disMissDialog();
                                   // Only a refresh response closes the header; setListData decides
                                   // whether more can load.
                                   if (mFlagRefresh) {
                                       swipe_layout.finishRefresh();
                                   }
                                   LogUtils.e("code---" + commEntity.data);
                                   // Any code other than "200" counts as failure: on page 1 the
                                   // empty image shows, and on later pages the server message is
                                   // toasted and the rows stay. Only the error callback below
                                   // rolls Page back.
                                   if (commEntity.code.equals("200")) {
                                       setListData(commEntity.data);
                                       LogUtils.e("code" + list.size());
                                       adapter.notifyDataSetChanged();
                                       ll_empty.setVisibility(View.GONE);
                                   } else if (Page == 1) {
                                       ll_empty.setVisibility(View.VISIBLE);
                                   } else {
                                       TUtils.toast(commEntity.message);
                                       ll_empty.setVisibility(View.GONE);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable + "", this.toString());
                                // A failed load-more undoes its Page++ so the next try asks for
                                // the same page, for example Page 3 goes back to 2; a refresh
                                // failure leaves Page at 1.
                                if (!mFlagRefresh && Page > 1) {
                                    Page--;
                                }
                            }
                        });
    }

    /**
     * Applies one page of comments: with mFlagRefresh set it replaces all rows, otherwise it
     * appends them and ends the adapter's loading state. A short page then marks the end; for
     * example 9 beans with PageSize 15 call loadMoreEnd(true) and finish load-more on the layout,
     * while exactly 15 leave it open.
     */
    public void setListData(List<CommBean> beans) {
        if (mFlagRefresh) {
            //清空
            adapter.setNewData(beans);
            adapter.notifyDataSetChanged();
        } else {
            //在尾部添加
            adapter.addData(beans);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (beans.size() < PageSize) {
            //不够一页显示结束view
            adapter.loadMoreEnd(true);
        }
        // Load-more stays allowed while a full page came back.
        swipe_layout.setLoadmoreFinished(beans.size() < PageSize);
    }


    /**
     * Posting needs a logged-in user; without one the login screen opens and the typed text stays
     * in the box.
     */
    @OnClick({R.id.tv_send})
    public void Send(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    // The text is trimmed and an empty cid is sent, unlike CommentDetailActivity,
                    // which sends the cid of the comment being answered.
                    sendComment(et_send.getText().toString().trim(), "");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a one-second delay, resets to page 1 in replace mode and reloads. finishRefresh
        // and setLoadmoreFinished(false) run right after the request is sent, not when it returns,
        // so the header closes and load-more reopens even if the request later fails.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList();
                swipe_layout.finishRefresh();
                swipe_layout.setLoadmoreFinished(false);
            }
        }, 1000);

    }

    /**
     * 发送评论
     *
     * @param content
     * @param cid
     */
    private void sendComment(String content, String cid) {
        // Called only from Send after its login check, which the uid lookup below relies on; both
        // callbacks dismiss the progress dialog shown here.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("cid", cid);
        map.put("content", content);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Only logs the outcome; every response goes on to the subscriber.
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity entity) {
                                   disMissDialog();
                                   // On success the box is cleared and the list reloads from page
                                   // 1 in replace mode, so the new comment shows once the server
                                   // lists it; on failure the text stays for another try.
                                   if ("200".equals(entity.code)) {
                                       TUtils.toast(entity.message);
                                       et_send.setText("");
                                       ll_empty.setVisibility(View.GONE);
                                       mFlagRefresh = true;
                                       Page = 1;
                                       initList();
                                   } else {
                                       TUtils.toast(entity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("评论失败");
                                disMissDialog();
                            }
                        });
    }

    /**
     * 加载
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is increased before the request and is rolled back if the request fails;
        // its answer is appended.
        Page++;
        // Switches to append mode, so setListData adds this page below the rows already shown.
        mFlagRefresh = false;
        // The load-more footer closes at once; the end-of-list state is set later by setListData.
        swipe_layout.finishLoadmore();
        initList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_comm:
                // Only taps on the item_comm child react. The tapped CommBean goes under "bean"
                // together with nid, the two extras CommentDetailActivity reads.
                Intent intent = new Intent(activity, CommentDetailActivity.class);
                intent.putExtra("nid", nid);
                intent.putExtra("bean", (CommBean) adapter.getData().get(position));
                startActivity(intent);
                break;
        }
    }

}
