/*
 * Tests keyword search over news, the search history stored with LitePal, and the account search
 * tab. openSearch reaches SearchActivity the way a user does: it taps the search control of the
 * news tab hosted in a bare activity, then builds the screen from the intent that tap started.
 * results() returns the news adapter's live data list, so the waits see rows as soon as a request
 * fills them. The history test deletes stored history first, so the single history row it reads
 * later is the keyword it has just searched.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.SearchHisBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.news.ZixunFragment;
import com.belvaren.yangqu.module.news.fragment.SearchSubscribeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 29: search news by keyword from the news tab, with the local history; accounts by keyword (SeachActivity2). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity openSearch() {
        // A bare AppCompatActivity serves only as host for the news tab fragment.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZixunFragment.newInstance()).commitNow();
        host.findViewById(R.id.news_search).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // Checking the started class here makes a broken path from the news tab fail at the tap,
        // not later on a wrong screen.
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<NewsBean> results(SearchActivity s) {
        RecyclerView list = s.findViewById(R.id.recycler_newslist_id);
        // The cast is unchecked. The list returned is the adapter's own list, so repeated calls
        // reflect rows added after the request ends.
        return ((BaseQuickAdapter<NewsBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void keywordFindsNewsAndIsKeptInHistory() {
        Backend.ensure();
        // After this delete, row 0 of the history list read later can only be this test's keyword.
        DataSupport.deleteAll(SearchHisBean.class);
        SearchActivity s = openSearch();
        EditText box = s.findViewById(R.id.search_edittext_id);
        box.setText("口袋公园");
        // Fires the keyboard search action, the path that submits a search without the search
        // button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> !results(s).isEmpty());
        assertEquals("城区新建三座口袋公园本周开放", results(s).get(0).getTitle());

        // the result row opens the article
        Readers.row(s.findViewById(R.id.recycler_newslist_id), 0).findViewById(R.id.newsItem_root).performClick();
        assertEquals(NewsDetailActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // a new visit lists the keyword in the history; tapping it searches again
        SearchActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.recy_history_id);
        assertEquals(View.VISIBLE, history.getVisibility());
        Readers.row(history, 0).findViewById(R.id.ll_hisItem_id).performClick();
        Backend.waitFor(() -> !results(again).isEmpty());
        // Tapping the history row both refills the box with the keyword and runs the search again.
        assertEquals("口袋公园", ((EditText) again.findViewById(R.id.search_edittext_id)).getText().toString());

        again.findViewById(R.id.img_clear_id).performClick();
        // The clear icon empties the stored table itself, which is checked directly rather than
        // through the view.
        assertEquals(0, DataSupport.findAll(SearchHisBean.class).size());
    }

    @Test
    public void emptyKeywordAndNoResults() {
        Backend.ensure();
        SearchActivity s = openSearch();
        // With the box still empty, the search tap only shows a toast and sends no request.
        s.findViewById(R.id.search_ll).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        EditText box = s.findViewById(R.id.search_edittext_id);
        // The nanoTime suffix gives a keyword that no seeded news matches, so the search comes
        // back empty on every run.
        box.setText("没有这样的新闻" + System.nanoTime());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per main-loop turn
        s.findViewById(R.id.search_ll).performClick();
        Backend.waitFor(() -> "无内容".equals(ShadowToast.getTextOfLatestToast()));
        // An empty answer both shows a toast and makes the search_none_tv view visible.
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_none_tv).getVisibility());
        assertTrue(results(s).isEmpty());
    }

    @Test
    public void accountsTabFindsAccountsByNameOrDescription() {
        Backend.ensure();
        SearchSubscribeFragment accounts = new SearchSubscribeFragment();   // SeachActivity2's second tab
        VideoUi.host(accounts);
        RecyclerView list = accounts.getView().findViewById(R.id.recycler_newslist_id);
        // refreshData runs the account search directly on the hosted fragment, without the
        // surrounding activity.
        accounts.refreshData("政务");
        Backend.waitFor(() -> !VideoUi.data(list).isEmpty());
        assertEquals(1, VideoUi.data(list).size());   // found by its description; 城市日报 is not
        assertEquals("市政府办", ((SubscribeListSecondBean) VideoUi.data(list).get(0)).getNickname());
        accounts.refreshData("没有这样的账号");
        // A keyword that matches no account must empty the list, so results from the previous
        // keyword are replaced rather than kept.
        Backend.waitFor(() -> VideoUi.data(list).isEmpty());
    }
}
