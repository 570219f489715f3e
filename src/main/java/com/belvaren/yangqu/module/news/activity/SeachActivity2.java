/*
 * Drives a search screen made of four parts: an input box, a cloud of past queries read from the
 * SearchHisBean table through LitePal, a cloud of hot searches fetched over the network, and a
 * two-tab ViewPager of result fragments. Typing changes which controls are shown, and emptying the
 * box reloads history. Submitting by the keyboard search action, Enter, a history tag, a hot tag
 * or the two search buttons calls reflushListView. That method hands the current text to both
 * fragments through RefreshDataListener and shows the result area. Only the two button paths save
 * the query to history, and initViewPager must run before any submit because reflushListView reads
 * the fragments from viewpagerAdapter.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.TagCloudLayout;
import com.belvaren.yangqu.model.news.HotSearchBean;
import com.belvaren.yangqu.model.news.HotSearchEntity;
import com.belvaren.yangqu.model.news.SearchHisBean;
import com.belvaren.yangqu.module.news.adapter.SearchFragmentPagerAdapter;
import com.belvaren.yangqu.module.news.adapter.TagBaseAdapter;
import com.belvaren.yangqu.module.news.adapter.TagHistoryAdapter;
import com.belvaren.yangqu.module.news.fragment.SearchNewsFragment;
import com.belvaren.yangqu.module.news.fragment.SearchSubscribeFragment;
import com.belvaren.yangqu.module.news.listener.RefreshDataListener;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SeachActivity2 extends ToolBarActivityWhite {

    @BindView(R.id.ll_searchresult_id)
    LinearLayout ll_searchresult_id;
    @BindView(R.id.search_edittext_id)
    EditText search_edittext_id;
    @BindView(R.id.search_clear_ll)
    LinearLayout search_clear_ll;
    @BindView(R.id.text_search_id)
    TextView text_search_id;
    @BindView(R.id.text_remove_id)
    TextView text_remove_id;
    /**
     * Tag cloud of saved queries, filled by udaptRecodeListView through historyAdapter.
     */
    @BindView(R.id.search_record_lv)
    TagCloudLayout search_record_lv;

    /**
     * Panel holding the history and hot sections; every submit path hides it, and emptying the box
     * shows it again.
     */
    @BindView(R.id.ll_root_id)
    LinearLayout ll_root_id;

    /**
     * Hot-search tag cloud; hotAdapter gives it at most four entries.
     */
    @BindView(R.id.tagclout_layout)
    TagCloudLayout tagclout_layout;
    @BindView(R.id.ll_history_id)
    LinearLayout llHistoryId;

    @BindView(R.id.view_driver_id)
    View viewDriverId;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    @BindView(R.id.viewpager_search_id)
    ViewPager viewpagerSearchId;

    /**
     * reflushListView reads positions 0 and 1 from this adapter, so both fragments added in
     * initViewPager must implement RefreshDataListener.
     */
    private SearchFragmentPagerAdapter viewpagerAdapter;
    private boolean isRefresh = false;
    private int page = 1;
    private static final int pageSize = 15;
    private TagHistoryAdapter historyAdapter;
    private TagBaseAdapter hotAdapter;

    @Override
    public int setMyContentView() {
        return R.layout.search_main_layout;
    }

    /**
     * The pager is built first so that any later submit can reach the fragments. Both tag adapters
     * are attached before data goes into them: the hot data arrives later from the network, and
     * the history is loaded at the end of this method.
     */
    @Override
    public void initView() {
        setTitle("搜索");

        initViewPager();

        // Results stay hidden until the first submit.
        ll_searchresult_id.setVisibility(View.GONE);


        hotAdapter = new TagBaseAdapter(this);
        tagclout_layout.setAdapter(hotAdapter);

        // Asynchronous; the hot cloud fills in later, on the main thread.
        getHotSearchData();//请数据


        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        historyAdapter = new TagHistoryAdapter(this);
        search_record_lv.setAdapter(historyAdapter);

        search_edittext_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after every edit, including setText from tag clicks and from the clear button.
            // Non-empty text shows the clear and search controls and hides the panel. Empty text
            // brings back the close control and the panel and reloads history.
            @Override
            public void afterTextChanged(Editable editable) {
                String ss = editable.toString();
                if (ss.length() > 0) {
                    search_clear_ll.setVisibility(View.VISIBLE);
                    text_search_id.setVisibility(View.VISIBLE);
                    text_remove_id.setVisibility(View.GONE);
                    ll_root_id.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(ss)) {
                    search_clear_ll.setVisibility(View.GONE);
                    text_search_id.setVisibility(View.GONE);
                    text_remove_id.setVisibility(View.VISIBLE);
                    ll_root_id.setVisibility(View.VISIBLE);

                    // Reloading here lets queries saved by earlier submits appear as soon as the
                    // box is cleared.
                    udaptRecodeListView();
                }
            }
        });
        search_edittext_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; any other action returns false so the
                // default handling runs. On this path the text goes to the fragments without an
                // emptiness check.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only while the input method is active.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        ll_root_id.setVisibility(View.GONE);
                        reflushListView();
                        return true;
                }
                return false;
            }
        });
        search_edittext_id.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN handles each Enter press once. Enter is consumed even
                // when the box is empty, but only non-empty text triggers a refresh.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inm.isActive()) {
                        inm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isEmpty(search_edittext_id.getText().toString())) {
                        reflushListView();
                    }
                    return true;
                }
                return false;
            }
        });

        //历史记录item点击事件
        search_record_lv.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // position indexes historyAdapter's items, which udaptRecodeListView supplies in
                // reversed query order.
                SearchHisBean bean = historyAdapter.getItem(position);
                String content = bean.getContent();
                // setText fires afterTextChanged first, and non-empty content already hides the
                // panel there. The explicit hide below also covers empty content.
                search_edittext_id.setText(content);
                ll_root_id.setVisibility(View.GONE);
                reflushListView();
            }
        });

        //热门搜索item点击事件
        tagclout_layout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Same flow as a history click, but the content comes from the hot list.
                HotSearchBean bean = hotAdapter.getItem(position);
                String content = bean.getContent();
                search_edittext_id.setText(content);
                ll_root_id.setVisibility(View.GONE);
                reflushListView();

            }
        });


        //加载数据，从数据库中查询
        udaptRecodeListView();

    }

    /**
     * The fragments are created once here. setupWithViewPager builds the tabs from the adapter's
     * pages, so tab order follows list order.
     */
    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentlist = new ArrayList<>();

        fragmentlist.add(new SearchNewsFragment());
        fragmentlist.add(new SearchSubscribeFragment());

        viewpagerAdapter = new SearchFragmentPagerAdapter(fragmentManager);
        viewpagerAdapter.setFragments(fragmentlist);

        viewpagerSearchId.setAdapter(viewpagerAdapter);
        tablayoutId.setupWithViewPager(viewpagerSearchId);
        viewpagerSearchId.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with swipes between pages.
                tablayoutId.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves five views, wired up by SeachActivity2_ViewBinding, and each case
     * branches on the clicked view's id.
     */
    @OnClick({R.id.search_ll, R.id.search_clear_ll, R.id.text_search_id, R.id.text_remove_id, R.id.search_clear_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                // Empty input only shows a toast. Otherwise a new SearchHisBean row is saved
                // before the refresh, so submitting the same query twice stores two rows.
                String con = search_edittext_id.getText().toString();
                if (con == null || "".equals(con)) {
                    TUtils.toast("请输入内容");
                } else {
                    ll_root_id.setVisibility(View.GONE);
                    SearchHisBean searchHisBean = new SearchHisBean(con);
                    searchHisBean.save();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_edittext_id.getWindowToken(), 0);
                    reflushListView();
                }
                break;
            case R.id.search_clear_ll:
                LogUtils.i("clear-->");
                // Setting empty text below also triggers afterTextChanged, which repeats these
                // visibility changes and reloads history.
                search_clear_ll.setVisibility(View.GONE);
                text_remove_id.setVisibility(View.VISIBLE);
                text_search_id.setVisibility(View.GONE);
                search_edittext_id.setText("");
                break;
            case R.id.text_remove_id:
                // The close control, shown only while the box is empty, leaves the screen.
                finish();
                break;
            case R.id.text_search_id:
                // Same steps as search_ll, but it returns early on empty input instead of using an
                // else branch.
                String con2 = search_edittext_id.getText().toString();
                if (con2 == null || "".equals(con2)) {
                    TUtils.toast("请输入内容");
                    return;
                }
                ll_root_id.setVisibility(View.GONE);
                SearchHisBean searchHisBean = new SearchHisBean(con2);
                searchHisBean.save();
                InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(search_edittext_id.getWindowToken(), 0);
                reflushListView();

                break;
            case R.id.search_clear_tv:
                // History is cleared in three places: the section is hidden, every SearchHisBean
                // row is deleted, then both the adapter and the cloud are emptied so no stale tags
                // stay drawn.
                llHistoryId.setVisibility(View.GONE);

                LogUtils.i("clear-->" + historyAdapter.getCount());

                DataSupport.deleteAll(SearchHisBean.class);//删除所有的数据
                historyAdapter.clearData();
                search_record_lv.clearData();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the box text to both result fragments and then shows the result area. Casting what the
     * pager adapter returns for positions 0 and 1 throws ClassCastException if either does not
     * implement RefreshDataListener.
     */
    private void reflushListView() {

        LogUtils.i("pull--visible");
        //获取到相应的fragment
        RefreshDataListener SearchNewsFragment = (RefreshDataListener) viewpagerAdapter.getItem(0);
        RefreshDataListener SearchSubscribeFragment = (RefreshDataListener) viewpagerAdapter.getItem(1);
        //执行刷新操作
        SearchNewsFragment.refreshData(search_edittext_id.getText().toString());
        SearchSubscribeFragment.refreshData(search_edittext_id.getText().toString());
        ll_searchresult_id.setVisibility(View.VISIBLE);
    }


    /**
     * Reads every stored history row and reverses the order findAll returned. With at least one
     * row, it shows the panel, the history section and the divider, and hides the results. With
     * none, it hides only the history section and the divider.
     */
    private void udaptRecodeListView() {

        List<SearchHisBean> list = DataSupport.findAll(SearchHisBean.class);
        LogUtils.i("list-->" +list.size());

        Collections.reverse(list);//改变原数据，倒序显示

        SearchHisBean tagscloud = null;
        LogUtils.i("收藏数据--->"+tagscloud);
        if (list != null && list.size() > 0) {
            LogUtils.i("收藏数据--->"+list.get(0).getContent());
            ll_root_id.setVisibility(View.VISIBLE);
            llHistoryId.setVisibility(View.VISIBLE);
            viewDriverId.setVisibility(View.VISIBLE);
            ll_searchresult_id.setVisibility(View.GONE);

            // The whole reversed list is passed in each time this runs.
            historyAdapter.addData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            llHistoryId.setVisibility(View.GONE);
            viewDriverId.setVisibility(View.GONE);
        }
    }

    /**
     * Requests hot searches with siteid set to "1" on the io scheduler. The filter drops any
     * response whose code is not the string "200", so the subscriber runs only for those. A null
     * data list shows a toast. The error action does nothing, so a failed request leaves the hot
     * cloud as it was.
     */
    private void getHotSearchData() {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("siteid", "1");

        Factory.provideHttpService().newsHotSearch(hashMap)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HotSearchEntity, Boolean>() {
                    @Override
                    public Boolean call(HotSearchEntity hotSearchEntity) {
                        LogUtils.i("hotcode-->" + hotSearchEntity.code);
                        return "200".equals(hotSearchEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotSearchEntity>() {
                    @Override
                    public void call(HotSearchEntity hotSearchEntity) {
                        List<HotSearchBean> mylist = hotSearchEntity.data;
                        LogUtils.i("hotbean-->" + (mylist == null ? 0 : mylist.size()));
                        if ("200".equals(hotSearchEntity.code)) {
                            if (mylist == null) {
                                TUtils.toast("暂无数据");
                            } else {
                                // With 10 results the loop copies indexes 0 to 3; with 2 results
                                // it stops after index 1.
                                List<HotSearchBean> mylist2 = new ArrayList<HotSearchBean>();
                                // at most the first four hot searches are shown
                                for (int i = 0; i < 4 && i < mylist.size(); i++) {
                                    mylist2.add(mylist.get(i));
                                }
                                hotAdapter.addData(mylist2);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * BaseAdapter over hot-search beans using the gride_item layout. setData swaps the list
     * reference without notifying, so a caller has to call notifyDataSetChanged itself for the
     * view to update.
     */
    private class GridViewAdapter extends BaseAdapter {
        List<HotSearchBean> listhot;
        protected LayoutInflater inflater;

        public GridViewAdapter(Context mContext) {

            inflater = LayoutInflater.from(mContext);
            listhot = new ArrayList<>();
        }

        public void setData(List<HotSearchBean> listhot) {

            this.listhot = listhot;
        }

        @Override
        public int getCount() {
            return listhot.size();
        }

        @Override
        public Object getItem(int i) {
            return listhot.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates only when no recycled view is passed in; a recycled view is reused and its
            // text overwritten.
            if (view == null) {
                view = inflater.inflate(R.layout.gride_item, null);
            }
            int id = R.id.gride_item_id;
            TextView textv = (TextView) view.findViewById(id);
            textv.setText(listhot.get(i).getContent());

            return view;
        }
    }


}
