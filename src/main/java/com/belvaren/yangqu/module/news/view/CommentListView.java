/*
 * Loads a news item's comments page by page into a RecyclerView inside a SmartRefreshLayout, and
 * exposes the layout through getView. Construction inflates the views and requests page 1 at once.
 * Page and mFlagRefresh are shared state. refreshData resets them to page 1 in replace mode, and
 * onLoadmore switches to append mode and advances the page. initList sends the request, and
 * setListData either replaces or appends the main-thread result. A failed append steps Page back,
 * so the next load asks for the same page again.
 */
package com.belvaren.yangqu.module.news.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.news.CommEntity;
import com.belvaren.yangqu.module.news.activity.CommentDetailActivity;
import com.belvaren.yangqu.module.news.adapter.NewsCommentAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentListView implements BaseQuickAdapter.OnItemChildClickListener, OnLoadmoreListener {
    /**
     * The 1-based page number sent with each request. It is changed only by onLoadmore,
     * refreshData and the error rollback.
     */
    private int Page = 1;
    /**
     * Also the threshold in setListData: a page shorter than this ends load-more.
     */
    private int PageSize = 15;
    private Context context;
    private String nid;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True means the next successful response replaces the list. setListData clears it after a
     * replace, so later pages append.
     */
    private boolean mFlagRefresh = true;

    private View rootView;
    private RecyclerView commentlist;
    private NewsCommentAdapter adapter;

    public CommentListView(Context context, String nid) {
        this.context = context;
        this.nid = nid;
        initView();
        initData();
    }

    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_comment_listindetail, null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentlist = (RecyclerView) rootView.findViewById(R.id.recycler_newslist_id);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipe_news_id);
        commentlist.setLayoutManager(manager);
        adapter = new NewsCommentAdapter(null, nid, context);
        commentlist.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
    }

    public void initData() {
        initList();
    }

    public View getView() {
        return rootView;
    }

    private void initList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("nid", nid);
        params.put("Page", Page + "");
        params.put("PageSize", PageSize + "");
        // uid is sent only when a user is logged in. Requests without a login omit it.
        if (SPUtil.getInstance().getUser() != null) {
            params.put("uid", SPUtil.getInstance().getUser().getUid());
        }

        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity commEntity) {
                        // After a refresh, this clears the layout's finished state so load-more
                        // works again.
                        if (mFlagRefresh) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.setLoadmoreFinished(false);
                            }
                        }
                        LogUtils.e("code---" + commEntity.data);
                        // Only code "200" carries list data. Any other code just stops the
                        // load-more spinner, and the server message is toasted when the page is
                        // past 1.
                        if (commEntity.code.equals("200")) {
                            setListData(commEntity.data);
                        } else {
                            if (Page == 1) {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadmore(true);
                                }
                            } else {
                                TUtils.toast(commEntity.message);
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadmore(true);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e(throwable + "", toString());
                        // Only append requests roll back. onLoadmore has already moved Page
                        // forward, so decrementing lets the next load-more retry that page. For
                        // example, a failure on page 3 leaves Page at 2.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });
    }

    public void setListData(List<CommBean> address) {
        // A null page is treated as empty, so the size check below still runs and ends load-more.
        if (address == null) {
            address = new ArrayList<CommBean>();
        }
        if (mFlagRefresh) {
            CommBean bean;
            // On replace, a non-empty page gets an extra CommBean with viewtype "1" at index 0, so
            // comment rows start at index 1. An empty page gets no extra row.
            if (address != null && address.size() > 0) {
                bean = new CommBean();
                bean.setViewtype("1");
                address.add(0, bean);
            }
            mFlagRefresh = false;
            adapter.setNewData(address);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(address);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // The size is taken after any inserted row. A first page of 10 comments counts as 11,
        // which is still below 15, so load-more ends.
        if (address.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_comm:
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("nid", nid);
                // position indexes the adapter data, which includes the extra viewtype "1" row
                // after a refresh.
                intent.putExtra("bean", (CommBean) (adapter.getData().get(position)));
                context.startActivity(intent);
                break;

            default:
        }
    }

    /**
     * 加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Append mode is set before the page advances, so the error callback knows to roll Page
        // back.
        mFlagRefresh = false;
        Page++;
        initList();
        // The spinner is finished right away, before the request returns. The result callbacks may
        // call finishLoadmore again.
        refreshlayout.finishLoadmore();
    }

    /**
     * Goes back to page 1 in replace mode. Page is not rolled back if this request fails.
     */
    public void refreshData() {
        mFlagRefresh = true;
        Page = 1;
        initList();
    }

    /**
     * 评论点赞
     *
     * @param cid
     * @param priasecount
     */
    public void refreshComment(String cid, String priasecount) {
        // Stops at the first comment whose cid matches, and changes nothing when none matches. cid
        // must not be null, since equals is called on it.
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommBean commBean = adapter.getData().get(i);
            if (cid.equals(commBean.getCid())) {
                commBean.setIspraise("1");
                commBean.setPraise(priasecount);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }


}
