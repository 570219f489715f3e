/*
 * Robolectric tests that drive the service screens against the test backend and check what each
 * screen loads or starts next. Most tests call Backend.ensure() first, and the expected URLs are
 * built from its baseUrl(). Each test builds an activity, clicks its views, then checks either the
 * Intent the screen started or the URL its WebView was told to load. Loads that finish later are
 * awaited with Backend.waitFor, which polls a condition, while idle() runs the main looper's
 * queued work. The stored user lives in the SPUtil singleton, so the one test that sets a user
 * clears it again before it ends.
 */
package com.belvaren.yangqu.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.service.FuwuItem;
import com.belvaren.yangqu.model.service.ServerItemBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.nanning.activity.FuWuActivity;
import com.belvaren.yangqu.module.news.activity.DothingActivity;
import com.belvaren.yangqu.module.news.activity.FuWuMainActivity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.service.activity.BanshiActivityMain;
import com.belvaren.yangqu.module.service.activity.ChengjiActivity;
import com.belvaren.yangqu.module.service.activity.ChengjiChaxun;
import com.belvaren.yangqu.module.service.activity.NewsListActivity;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/** Jobs 50, 56-60: service hall H5 (tab 2), 我要办事, exam score, 便民 links (tab 3), 办事/民生 sections, area services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /** Job 50: tab 2 loads the hall page from the backend; the page's bridge reaches the user and the login screen. */
    @Test
    public void serviceHallPageAndItsBridge() throws Exception {
        Backend.ensure();
        // Start logged out, so the bridge's first getUserId gives the empty string and gotoLogin
        // opens the login screen.
        SPUtil.getInstance().setUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch is a fragment transaction; the WebView and its load request exist only
        // after idle() runs the queued work.
        main.findViewById(R.id.bottom_bigiv).performClick();
        idle();
        // The layout may hold an X5 WebView, but Robolectric's shadow only records loads on the
        // platform WebView, so system() unwraps it first.
        android.webkit.WebView web = system(main.findViewById(R.id.mywebview));
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Backend.ensure().baseUrl() + "/website/nointercept/wx/app_zwfwmain.html", url);
        // A real HTTP request proves the backend serves the page, not just that the app asked for
        // it.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());

        // Looked up by the name page script uses to reach it; a null result fails the
        // assertNotNull inside js().
        Object bridge = shadowOf(web).getJavascriptInterface("yangqubanshilistener");
        assertEquals("", js(bridge, "getUserId"));
        js(bridge, "gotoLogin");
        // getNextStartedActivity removes the intent it returns, so the assertNull further down
        // sees only what the second gotoLogin started.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A user parsed from JSON holding only a uid. The same bridge object then reports 5001, so
        // the bridge reads the stored user on each call.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\":\"5001\"}", UserBean.class));
        assertEquals("5001", js(bridge, "getUserId"));
        js(bridge, "gotoLogin");
        // Once logged in, gotoLogin starts no screen and only shows a toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("已经登陆", ShadowToast.getTextOfLatestToast());
        // SPUtil is shared across tests, so the user is cleared for the tests that follow.
        SPUtil.getInstance().setUser(null);
    }

    /** Job 58: tab 3 lists the backend's services; a tap opens its page in WebviewActivity; offline shows the retry panel. */
    @Test
    public void convenienceLinkOpensItsPage() {
        Backend.ensure();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_bianminll).performClick();
        idle();
        RecyclerView rv = main.findViewById(R.id.zhsz_rv);
        // The adapter is set only after the backend's answer arrives, so the test polls for it
        // before reading any row.
        Backend.waitFor(() -> rv.getAdapter() != null);
        View row = VideoUi.row(rv, 0);
        assertEquals("便民服务", ((TextView) row.findViewById(R.id.zhsztv1)).getText().toString());
        GridView grid = row.findViewById(R.id.csfwgv);
        // The item is read before the click so its name can be checked against the title extra.
        FuwuItem item = (FuwuItem) grid.getAdapter().getItem(0);
        // The view is null and the id is 0; only position 0 matters to the grid's item-click
        // listener.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Backend.ensure().baseUrl() + "/h5/column/601", next.getStringExtra("url"));
        assertEquals(item.getName(), next.getStringExtra("title"));
        // The page is built from the very intent that was started, proving WebviewActivity loads
        // its url extra.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("url"), shadowOf(system(page.findViewById(R.id.webview_id))).getLastLoadedUrl());

        // no network: the error panel replaces the list; a tap on it retries
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report offline. The tap on the error
        // panel then retries, finds no network, keeps the panel visible and leaves the list gone.
        shadowOf(cm).setActiveNetworkInfo(null);
        View error = main.findViewById(R.id.zhsz_error_rl);
        error.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
    }

    /** Job 56: the 我要办事 directory opens a tapped link in WebviewActivity. */
    @Test
    public void dothingDirectoryOpensLink() {
        // No Backend.ensure() here: the expected link is a fixed external address, not one built
        // from baseUrl().
        DothingActivity a = Robolectric.buildActivity(DothingActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_id);
        // Row 1 of the outer list holds a nested list; the click goes to the item view of its
        // first entry.
        RecyclerView inner = VideoUi.row(rv, 1).findViewById(R.id.recyclerview_item_life);
        VideoUi.row(inner, 0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("株洲市商品房签约查询", next.getStringExtra("title"));
        assertEquals("http://fcj.zhuzhou.gov.cn/channel/6441/index.html", next.getStringExtra("url"));
    }

    /** Job 57: an exam number finds its score rows; an empty or unknown number is refused. */
    @Test
    public void examScoreQuery() {
        Backend.ensure();
        ChengjiChaxun q = Robolectric.buildActivity(ChengjiChaxun.class).setup().get();
        TextView num = q.findViewById(R.id.et_num_id);
        View commit = q.findViewById(R.id.tv_commit_id);
        // With the field empty, the click is refused with a toast before any request is made.
        commit.performClick();
        assertEquals("请输入考号(身份证号)", ShadowToast.getTextOfLatestToast());

        num.setText("99999999");
        commit.performClick();
        // An unknown number reaches the server, whose answer turns into a toast, so the test polls
        // for that toast text.
        Backend.waitFor(() -> "请输入正确考号".equals(ShadowToast.getTextOfLatestToast()));
        // null shows the refused query started no screen.
        assertNull(shadowOf(q).getNextStartedActivity());

        num.setText("20240001");
        commit.performClick();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // that follows still returns it.
        Backend.waitFor(() -> shadowOf(q).peekNextStartedActivity() != null);
        Intent next = shadowOf(q).getNextStartedActivity();
        assertEquals(ChengjiActivity.class.getName(), next.getComponent().getClassName());
        ChengjiActivity detail = Robolectric.buildActivity(ChengjiActivity.class, next).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recycler_id);
        // In the backend's data, number 20240001 gives 12 rows. Row 0 carries the name and row 10
        // a score of 95.
        assertEquals(12, rows.getAdapter().getItemCount());
        assertTrue(text(VideoUi.row(rows, 0)).contains("张小明"));
        assertTrue(text(VideoUi.row(rows, 10)).contains("95"));
    }

    /** Job 59: the 办事 sections come from the backend; a link section opens its page, a news section its news list. */
    @Test
    public void banshiSectionsAndTheirNews() {
        Backend.ensure();
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BanshiActivityMain.class);
        // With isbanshi true the screen titles itself 办事, which the next assertion checks.
        start.putExtra("isbanshi", true);
        BanshiActivityMain a = Robolectric.buildActivity(BanshiActivityMain.class, start).setup().get();
        assertEquals("办事", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.wenba_list);
        BaseQuickAdapter outer = (BaseQuickAdapter) rv.getAdapter();
        // The sections arrive from the backend later, so the test polls until the adapter has
        // data.
        Backend.waitFor(() -> outer.getData().size() > 0);
        int news = -1;
        int links = -1;
        // Each match overwrites the index, so the loop keeps the last section of each type. For
        // example, types [1, 3, 1] give links = 2 and news = 1. A type that never occurs leaves
        // its index at -1.
        for (int i = 0; i < outer.getData().size(); i++) {
            String type = ((ServerItemBean) outer.getData().get(i)).getType();
            news = "3".equals(type) ? i : news;
            links = "1".equals(type) ? i : links;
        }
        // a link section: its own request fills the grid; a tap opens the link
        RecyclerView grid = VideoUi.row(rv, links).findViewById(R.id.banshi_outlist);
        BaseQuickAdapter inner = (BaseQuickAdapter) grid.getAdapter();
        Backend.waitFor(() -> inner.getData().size() > 0);
        ServerItemBean link = (ServerItemBean) inner.getData().get(0);
        // The clicked row's data is captured first, so the started intent's url can be compared
        // with its link.
        VideoUi.row(grid, 0).findViewById(R.id.zhsz_item_root).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link.getLink(), web.getStringExtra("url"));
        // The link must point into the backend's /h5/ pages, not elsewhere.
        assertTrue(link.getLink().startsWith(Backend.ensure().baseUrl() + "/h5/"));

        // a news section shows its titles and opens its news list
        ServerItemBean section = (ServerItemBean) outer.getData().get(news);
        RecyclerView titles = VideoUi.row(rv, news).findViewById(R.id.banshi_outlist);
        // A news section shows exactly three titles.
        Backend.waitFor(() -> ((BaseQuickAdapter) titles.getAdapter()).getData().size() == 3);
        VideoUi.row(rv, news).findViewById(R.id.viewmore_news).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), more.getComponent().getClassName());
        // The news list is chosen by the section's tid, passed as the tid extra.
        assertEquals(section.getTid(), more.getStringExtra("tid"));
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, more).setup().get();
        RecyclerView newsRv = list.findViewById(R.id.recycler_newslist_id);
        // Building the list activity from that intent and waiting for rows proves the tid leads to
        // real news.
        Backend.waitFor(() -> newsRv.getAdapter() != null && newsRv.getAdapter().getItemCount() > 0);
    }

    /** Job 60: the area service directory lists the backend's services; a tap opens the service page. */
    @Test
    public void areaServiceDirectory() {
        Backend.ensure();
        FuWuMainActivity a = Robolectric.buildActivity(FuWuMainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.fuwu_recyclev);
        // The rows come from the backend, so the test polls until the adapter holds any.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        View row = VideoUi.row(rv, 0);
        // trim() removes the space that text() adds after each TextView.
        assertEquals("办事指南", text(row).trim());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FuWuActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("fuwuurl");
        assertEquals(Backend.ensure().baseUrl() + "/h5/news/6", url);
        FuWuActivity page = Robolectric.buildActivity(FuWuActivity.class, next).setup().get();
        // The service page is built from the started intent and must load exactly its fuwuurl
        // extra.
        assertEquals(url, shadowOf(system(page.findViewById(R.id.mywebview))).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper, including fragment transactions started by
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system WebView itself, or the one inside an X5 WebView (which loads pages without the X5 core). */
    static android.webkit.WebView system(View web) {
        if (web instanceof android.webkit.WebView) {
            return (android.webkit.WebView) web;
        }
        // The cast throws ClassCastException when the view is neither kind of WebView, which fails
        // the test.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web).getView();
    }

    /** Calls a method of a JavaScript bridge object as page script can: only @JavascriptInterface methods. */
    static Object js(Object bridge, String name) throws Exception {
        assertNotNull(bridge);
        // getMethod finds only public methods taking no arguments; a missing one throws
        // NoSuchMethodException and fails the test.
        Method m = bridge.getClass().getMethod(name);
        // The method name is the failure message, so a method lacking the annotation is named in
        // the report.
        assertTrue(name, m.isAnnotationPresent(JavascriptInterface.class));
        return m.invoke(bridge);
    }

    /** All texts of a view tree, joined. */
    static String text(View v) {
        if (v instanceof TextView) {
            // Each TextView adds its text and one space, so two TextViews "A" and "B" give "A B ".
            // A TextView's own children are not visited.
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        // A view that is neither a TextView nor a ViewGroup adds the empty string.
        return sb.toString();
    }
}
