package com.belvaren.yangqu.module.personal.acticity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A titled, pull-to-refresh list of the user centre (history, level rules, a user's page, my
 * goods) in the list layout of CollectionActivity: a text line above the list (empty notice or the
 * subclass's header text), the list, refresh from page 1 and, when paged, load-more of PAGE_SIZE.
 * The subclass asks the server in loadPage(page) and hands the answer to showPage.
 */
public abstract class ListPageActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener {

    protected static final int PAGE_SIZE = 15;

    protected TextView headerText;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout swipeLayout;
    protected BaseQuickAdapter adapter;
    /**
     * 1-based; the page last asked for. showPage uses it to decide between replacing and
     * appending.
     */
    protected int page = 1;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    protected abstract String getPageTitle();

    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Requests page (1-based); answers through showPage / showPageFailed.
     */
    protected abstract void loadPage(int page);

    /**
     * False for a list that comes in one answer.
     */
    protected boolean isPaged() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        ((TextView) findViewById(R.id.title_toolbar)).setText(getPageTitle());
        headerText = (TextView) findViewById(R.id.tv_empty_collection_activity);
        // Hidden until showPage gets an emptyText.
        headerText.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.ptrlistview_activity_collection);
        swipeLayout = (SmartRefreshLayout) findViewById(R.id.swipe_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        CircleHeader_yong header = new CircleHeader_yong(activity);
        header.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        swipeLayout.setRefreshHeader(header);
        swipeLayout.setOnRefreshListener(this);
        if (isPaged()) {
            swipeLayout.setOnLoadmoreListener(this);
        } else {
            // An unpaged list never offers load-more.
            swipeLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadPage(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // A refresh re-opens load-more for paged lists after a short page had ended it.
        swipeLayout.setLoadmoreFinished(!isPaged());
        loadPage(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advanced before the request. showPageFailed rolls it back.
        page++;
        loadPage(page);
    }

    /**
     * Shows a page: page 1 replaces the list, later pages are appended; a short page ends
     * load-more. emptyText (if not null) is shown when the whole list is empty.
     */
    @SuppressWarnings("unchecked")
    protected void showPage(List data, String emptyText) {
        // Both are finished, because the same answer can end either a refresh or a load-more.
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadmore();
        // null becomes an empty page, so page 1 clears the list and the short-page rule still
        // applies.
        if (data == null) {
            data = new java.util.ArrayList();
        }
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // A full page of 15 allows another load-more, even if that one comes back empty.
        if (data.size() < PAGE_SIZE) {
            swipeLayout.setLoadmoreFinished(true);
        }
        // A null emptyText leaves the text line untouched, so a subclass's header text stays.
        if (emptyText != null && adapter.getData().isEmpty()) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(emptyText);
        } else if (emptyText != null) {
            headerText.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a page request and shows its answer: "200" its items, "209" (nothing more) an empty
     * page, anything else or an error a failed page (the error logged under name).
     */
    protected <E extends BaseEntity<? extends List>> void showPageOf(Observable<E> request, final String emptyText, final String name) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<E>() {
                    @Override
                    public void call(E entity) {
                        // "209" is shown as an empty page: it ends load-more and can show the
                        // empty notice.
                        if ("200".equals(entity.code) || "209".equals(entity.code)) {
                            showPage("200".equals(entity.code) ? entity.data : null, emptyText);
                        } else {
                            showPageFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i(name + "-->" + throwable.toString());
                        showPageFailed();
                    }
                });
    }

    /**
     * A refused or failed request: a failed later page can be asked again.
     */
    protected void showPageFailed() {
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadmore();
        // Page 1 is never lowered. A failed later page is rolled back, so the next load-more asks
        // for the same page again.
        if (page > 1) {
            page--;
        }
    }
}
