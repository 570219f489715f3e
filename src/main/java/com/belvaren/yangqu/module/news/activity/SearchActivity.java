/*
 * Lets the user search news. Each query is saved as a history row through LitePal, sent to the
 * news search service one page at a time, and shown in a list that grows as the user scrolls. The
 * history list and the results list share the screen and take turns being visible: history shows
 * when the field is empty, and results show once a search answers. Every way of starting a new
 * search sets mFlagRefresh to true before calling getSearchData, which resets page to 1 and makes
 * setListData replace the list. Only onLoadMoreRequested clears the flag, so its results are
 * appended and page moves up by one.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.news.SearchHisBean;
import com.belvaren.yangqu.module.news.adapter.HistoryAdapter;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the item-child click listener for the history list and as the load-more listener for
 * the results list.
 */
@SuppressWarnings("all")
public class SearchActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener {



    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    @BindView(R.id.img_clear_id)
    ImageView imgClearId;
    @BindView(R.id.tv_cancel_id)
    TextView tvCancelId;
    @BindView(R.id.recy_history_id)
    RecyclerView recyHistoryId;
    @BindView(R.id.ll_history_id)
    LinearLayout llHistoryId;
    @BindView(R.id.search_edittext_id)
    EditText searchEdittextId;
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.search_none_tv)
    TextView search_none_tv;

    private HistoryAdapter historyAdapter;
    /**
     * Rows asked for in each request; a reply with fewer rows than this ends paging in
     * setListData.
     */
    private static final int pageSize = 15;
    /**
     * One-based page of the current query; reset to 1 for a new search, raised by load-more and
     * lowered again when that request fails.
     */
    private int page = 1;
    private boolean isRefresh = false;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    private NewsItemListViewAdapterNew adapter;

    @Override
    public void initView() {

        setToolBarVisiable(true);
        tv_title.setText("搜索");

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both lists scroll vertically; the results list stays hidden until setListData shows it
        // after the first reply.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyHistoryId.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(manager1);
        recyclerNewslistId.setVisibility(View.GONE);
        // Starts empty; udaptRecodeListView fills it from the stored history.
        historyAdapter = new HistoryAdapter(null);
        recyHistoryId.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(this);

        adapter = new NewsItemListViewAdapterNew(activity, null, true, false, false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped news item only when the tap lands on the row's root view; taps
                // on other child views fall through the switch.
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.newsItem_root:
                        MyActivitymanager.pushActivity(activity, newsBean, "", "newsitem");
                        break;
                }
            }
        });
        // Binding to recyclerNewslistId lets the adapter call onLoadMoreRequested as the user
        // nears the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);// 加载更多
        recyclerNewslistId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Shows stored history before any listener is attached, so the screen opens on past
        // queries.
        udaptRecodeListView();
        searchEdittextId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
                // Returns true only for the search action, so the editor consumes it; other
                // actions go on to default handling.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    // History is hidden here; setListData shows the results list later, once the
                    // reply comes back.
                    llHistoryId.setVisibility(View.GONE);
                    recyHistoryId.setVisibility(View.GONE);

                    mFlagRefresh = true;
                    // The query is stored before the request, so it stays in history even if the
                    // search fails; this path saves and searches whatever the field holds.
                    SearchHisBean hisBean = new SearchHisBean(searchEdittextId.getText().toString());
                    hisBean.save();
                    getSearchData(searchEdittextId.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchEdittextId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts to Enter on key down only, so a single press does not search once on down
                // and again on up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    //判断输入的字符串是否为空
                    if (!StringUtils.isEmpty(searchEdittextId.getText().toString())) {
                        mFlagRefresh = true;
                        SearchHisBean hisBean = new SearchHisBean(searchEdittextId.getText().toString());
                        hisBean.save();
                        getSearchData(searchEdittextId.getText().toString());
                    }
                    // Enter is consumed even when the field is empty, so it never reaches other
                    // handlers.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Deleting a character hides the no-results message; returning false still
                    // passes the key on.
                    search_none_tv.setVisibility(View.GONE);
                }
                return false;
            }
        });

        searchEdittextId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field completely brings history back, reloaded from storage so that
                // queries saved since the last load appear.
                if (s.length() == 0) {
                    recyHistoryId.setVisibility(View.VISIBLE);
                    udaptRecodeListView();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to views of this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_search;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击历史搜索，跳转到搜索数据
        SearchHisBean bean = historyAdapter.getItem(position);
        String s = bean.getContent();
        searchEdittextId.setText(s);
        searchEdittextId.setSelection(s.length());
        mFlagRefresh = true;
        getSearchData(s);
    }

    private void getSearchData(final String s) {
        // Builds the request from a fixed site id, the query text, the paging values and the
        // device id, and adds uid only when a user is logged in.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("content", s);
        // A new search starts again at page 1.
        if (mFlagRefresh) {
            page = 1;
        }
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        // The request runs on an IO thread and its reply is handled on the main thread, because
        // both callbacks touch views.
        Factory.provideHttpService()
                .newsSearch(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                               @Override
                               public void call(NewsListEntity o) {
                                   // Only code "200" counts as success. Any other code shows the
                                   // no-results text and passes null, which empties the list for a
                                   // new search or ends paging for a load-more.
                                   if ("200".equals(o.code)) {
                                       search_none_tv.setVisibility(View.GONE);
                                       setListData(o.data);
                                   } else {
                                       search_none_tv.setVisibility(View.VISIBLE);
                                       TUtils.toast("无内容");
                                       setListData(null);
                                   }
                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Undoes the page++ from onLoadMoreRequested so a retry asks for
                                // the same page. For example, a failed request for page 3 sets
                                // page back to 2, and the next load-more asks for 3 again. A
                                // failed new search keeps page at 1.
                                if (!mFlagRefresh && page > 1) {
                                    page--;
                                }
                                // Puts the adapter's load-more footer into its failed state.
                                adapter.loadMoreFail();
                            }
                        }
                );
    }


    /**
     * 显示搜索结果
     * mFlagRefresh 为 true 时用 setNewData 替换数据，否则用 addData 追加
     */
    public void setListData(List<NewsBean> list) {
        // Any reply switches the screen from history to results.
        llHistoryId.setVisibility(View.GONE);
        recyclerNewslistId.setVisibility(View.VISIBLE);
        recyHistoryId.setVisibility(View.GONE);
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            // A null list during load-more adds nothing but still completes the load-more state.
            if (list != null) {
                adapter.addData(list);
            }
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Fewer rows than pageSize marks the last page. For example, 15 asked and 9 returned calls
        // loadMoreEnd, which stops further requests. A full page of 15 leaves load-more on, and an
        // empty or failed next reply then ends it.
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @OnClick({R.id.img_clear_id, R.id.tv_cancel_id, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Deletes every stored history row and empties the history list.
            case R.id.img_clear_id:
                llHistoryId.setVisibility(View.GONE);
                DataSupport.deleteAll(SearchHisBean.class);
                historyAdapter.setNewData(null);
                break;
            case R.id.tv_cancel_id:
                activity.finish();
                break;
            case R.id.search_ll:
                String cons = searchEdittextId.getText().toString();
                // An empty field only shows a prompt; otherwise the query is saved, the keyboard
                // is hidden and a new search runs.
                if (cons == null || "".equals(cons)) {
                    TUtils.toast("请输入内容");
                } else {
                    SearchHisBean hisBean = new SearchHisBean(cons);
                    hisBean.save();
                    InputMethodManager manager1 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager1.hideSoftInputFromWindow(searchEdittextId.getWindowToken(), 0);
                    mFlagRefresh = true;
                    getSearchData(cons);
                }
                break;

        }
    }

    private void udaptRecodeListView() {
        // Clears the list first so that a reload does not append onto rows already shown.
        historyAdapter.setNewData(null);
        List<SearchHisBean> list = DataSupport.findAll(SearchHisBean.class);
        LogUtils.i("list-->" + list.size());
        if (list != null && list.size() > 0) {
            // Reverses the rows from the order findAll returns them in. Each search saves a new
            // row, so the same text can appear more than once.
            Collections.reverse(list);
        }

        SearchHisBean search = null;
        LogUtils.i("收藏数据--->" + search);
        // The history header and list show only when at least one row is stored.
        if (list != null && list.size() > 0) {
            recyHistoryId.setVisibility(View.VISIBLE);
            LogUtils.i("收藏数据--->" + list.get(0).getContent());
            llHistoryId.setVisibility(View.VISIBLE);
            historyAdapter.addData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            recyHistoryId.setVisibility(View.GONE);
            llHistoryId.setVisibility(View.GONE);
        }
    }

    /**
     * True for every new search; onLoadMoreRequested sets it to false so that getSearchData keeps
     * page and setListData appends.
     */
    private boolean mFlagRefresh = true;

    @Override
    public void onLoadMoreRequested() {
        // The flag and page change before the request, and the page is fetched for whatever text
        // the field holds at that moment.
        mFlagRefresh = false;
        page++;
        getSearchData(searchEdittextId.getText().toString());
    }
}
