/*
 * Shows the current user's messages in a paged list with pull-to-refresh and load-more, and lets
 * the user open the item a message replies to or answer it. initData runs init, which builds the
 * adapter, requests page 1 and installs the divider, refresh header and listeners. initList posts
 * Page, PageSize and the user's uid and handles the answer on the main thread. mFlagRefresh, set
 * by onRefresh, makes setListData replace the list instead of appending. onLoadMoreRequested
 * raises Page, and a failed load-more lowers it again. onItemChildClick either opens a screen
 * chosen by the reply type or shows a ReplyDialog whose text sendComment posts.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.RecycleViewDivider;
import com.belvaren.yangqu.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.MessageBean;
import com.belvaren.yangqu.model.usercenter.MessageEntity;
import com.belvaren.yangqu.module.news.activity.NewsAlbum_Activity;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.news.dialog.ReplyDialog;
import com.belvaren.yangqu.module.personal.adapter.MessageAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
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

public class MessageFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    MessageAdapter adapter;
    /**
     * True only from the moment the delayed refresh task runs until the next answer or error is
     * handled; it picks between replace and append and decides who gets the failure signal.
     */
    boolean mFlagRefresh;
    /**
     * One-based number of the page most recently requested; refresh resets it to 1.
     */
    int Page = 1;
    int PageSize = 15;

    private List<MessageBean> list;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_message;
    }

    public static MessageFragment newInstance() {
        MessageFragment messageFragment = new MessageFragment();
        return messageFragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        init();
    }

    public void init() {
        list = new ArrayList<>();
        adapter = new MessageAdapter(list, activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The first request goes out before the adapter is attached, but its answer is observed on
        // the main thread and so is handled only after init has finished the setup below.
        initList();
        recyclerView.setLayoutManager(manager);
        // The divider thickness is read in pixels from the dimension resource and truncated to an
        // int.
        int height = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, height, getResources().getColor(R.color.color_e8e8e8)));
        swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the content the message replies to, chosen by its rtype: "1" opens the detail screen,
     * "2" the album screen with the nid also sent as rvalue, "6" the H5 video screen. For "4" or
     * any other value no class is set and nothing starts. For example, rtype "2" with nid 12
     * starts NewsAlbum_Activity with a NewsBean holding nid 12 and rvalue 12.
     */
    private void ReplyItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean obj = (MessageBean) adapter.getItem(position);
        Intent it = new Intent();
        it.putExtra("from", "collection");
        boolean flag = false;
        NewsBean nb = new NewsBean();
        nb.setNid(obj.getReplyto().getNid());
        nb.setImgs(obj.getReplyto().getImgs());
        if ("1".equals(obj.getReplyto().getRtype())) {
            it.putExtra("newbean", nb);
            flag = true;
            it.setClass(activity, NewsDetailActivity.class);
        } else if ("2".equals(obj.getReplyto().getRtype())) {
            it.putExtra("newbean", nb);
            it.putExtra("rvalue", obj.getReplyto().getNid());
            flag = true;
            it.setClass(activity, NewsAlbum_Activity.class);
        } else if ("4".equals(obj.getReplyto().getRtype())) {
            it.putExtra("newbean", nb);
            flag = false;
        } else if ("6".equals(obj.getReplyto().getRtype())) {
            it.putExtra("newbean", nb);
            flag = true;
            it.setClass(activity, NewsVideoActivity_H5.class);
        }
        // flag is true only on the branches that set a target class, so an Intent without a class
        // is never started.
        if (flag) {
            startActivity(it);
            AAnim.startScreen(activity);
        }
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        // Requires a logged-in user in spu, since the uid of spu.getUser() is read without a
        // check.
        map.put("uid", spu.getUser().getUid());
        // The request runs on the io scheduler; the filter passes every entity, so all answers
        // reach the handler on the main thread.
        Factory.provideHttpService().my_message(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<MessageEntity, Boolean>() {
            @Override
            public Boolean call(MessageEntity notifiEntity) {
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageEntity>() {
            @Override
            public void call(MessageEntity notifiEntity) {
                LogUtils.e("code--" + notifiEntity.code);
                LogUtils.e("code--" + notifiEntity.message);
                // The refresh header is closed whatever code the server returns.
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                }
                // The status code is compared as the string "200".
                if ("200".equals(notifiEntity.code)) {
                    setListData(notifiEntity.data);
                    adapter.notifyDataSetChanged();
                    LogUtils.e(list.size() + "");
                } else {
                    // a failed load-more gives back its page so the next attempt asks for it again
                    if (!mFlagRefresh) {
                        Page--;
                    }
                }
                // The flag is reset after every answer here, and after an error in the handler
                // below.
                mFlagRefresh = false;
            }
        }, new Action1<Throwable>() {
            // A network error finishes the refresh, or gives back the page and fails the load-more.
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("throwable--" + throwable.getMessage());
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                } else {
                    Page--;
                    adapter.loadMoreFail();
                }
                mFlagRefresh = false;
            }
        })
        ;
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before asking. For example, after page 1 the end of the list requests page 2,
        // and a failure puts Page back to 1.
        Page++;
        initList();
    }


    /**
     * On refresh the page replaces the adapter's data; otherwise it is appended and the load-more
     * footer is marked complete. A page shorter than PageSize ends loading for good, e.g. 9 of 15
     * items. A last page of exactly 15 needs one more request before the end is reached. The
     * parameter shadows the field list.
     */
    public void setListData(List<MessageBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Final so the dialog callback below can still read the clicked message when the user
        // submits.
        final MessageBean obj = (MessageBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_title:
                ReplyItemClick(adapter, view, position);
                break;
            case R.id.reply_message:
                // The text the user enters is sent as a reply carrying this message's cid and the
                // nid and type of the item it replies to.
                ReplyDialog dialog = new ReplyDialog(activity, R.style.ChangeNamedialog, new ReplyDialog.InputListener() {

                    @Override
                    public void inputstr(String string) {
                        sendComment(string, obj.getCid(), obj.getReplyto().getNid(), obj.getReplyto().getType());
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts a comment; the nid is sent both as nid and as title, and cid names the comment being
     * answered.
     */
    private void sendComment(String content, String cid, String nid, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        map.put("type", type);
        map.put("title", nid);
        map.put("content", content);
        map.put("cid", cid);
        map.put("json_url", "fsdfsdfsfs");
        // The filter lets every response through; a non-200 shows the server message.
        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
            @Override
            public Boolean call(ComResultEntity entity) {
                LogUtils.i("200-->" + entity.code);
                if ("200".equals(entity.code)) {
                    LogUtils.i("200-->成功");
                    return true;
                } else {
                    LogUtils.i("200失败");
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            @Override
            public void call(ComResultEntity entity) {
                // The server message is shown on a non-200 answer, and a fixed failure text only
                // when the request itself errors.
                if ("200".equals(entity.code)) {
                    TUtils.toast("评论成功");

                } else {
                    TUtils.toast(entity.message);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("评论失败");
            }
        })
        ;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The flag and the page reset are set only when the delayed task runs, 2000 ms after the pull,
     * and then page 1 is requested.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                initList();
            }
        }, 2000);
    }
}
