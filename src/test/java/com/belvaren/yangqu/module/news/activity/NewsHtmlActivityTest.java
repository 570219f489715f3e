/*
 * Checks how MyActivitymanager.pushActivity picks a screen from an item's rtype, and that a web
 * article loads its page and counts a praise. route builds a NewsBean with the given nid, rtype
 * and a dummy newsurl, pushes it from an activity, and returns the Intent that push started. The
 * second test then opens the web screen and the album screen from such intents and checks the URL
 * each one loads.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.Readers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 16 and 18: the screen an item opens by its rtype, and a web (H5) article with its praise. */
@RunWith(RobolectricTestRunner.class)
public class NewsHtmlActivityTest {

    /**
     * The "1" and "newsitem" arguments are passed as they stand; only the bean varies between
     * calls.
     */
    private static Intent route(Activity from, String nid, String rtype) {
        NewsBean b = new NewsBean();
        b.setNid(nid);
        b.setRtype(rtype);
        b.setNewsurl("http://h5.example/" + nid);
        MyActivitymanager.pushActivity(from, b, "1", "newsitem");
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void rtypePicksTheScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // rtype 1, 5, null and 9 open the native detail screen, 2 opens the album web screen, and
        // 3, 4, 6, 7, 8, 10 and 11 open NewsHtmlActivity; so a missing rtype, or one outside the
        // web list, falls back to the native screen.
        String[][] cases = {
                {"1", NewsDetailActivity.class.getName()}, {"5", NewsDetailActivity.class.getName()},
                {null, NewsDetailActivity.class.getName()}, {"9", NewsDetailActivity.class.getName()},
                {"2", NewsHtmlActivityForAlbum.class.getName()},
                {"3", NewsHtmlActivity.class.getName()}, {"4", NewsHtmlActivity.class.getName()},
                {"6", NewsHtmlActivity.class.getName()}, {"7", NewsHtmlActivity.class.getName()},
                {"8", NewsHtmlActivity.class.getName()}, {"10", NewsHtmlActivity.class.getName()},
                {"11", NewsHtmlActivity.class.getName()}};
        for (String[] c : cases) {
            // The same nid is used in every case, and each intent must carry it both as a string
            // extra and inside the NewsBean.
            Intent i = route(from, "7", c[0]);
            assertEquals("rtype " + c[0], c[1], i.getComponent().getClassName());
            assertEquals("7", i.getStringExtra("nid"));
            assertEquals("7", ((NewsBean) i.getSerializableExtra("newbean")).getNid());
        }
        // The newsurl passes through as the "url" extra; only the web route (rtype 3) is checked
        // for it.
        assertEquals("http://h5.example/7", route(from, "7", "3").getStringExtra("url"));
    }

    @Test
    public void webArticleLoadsItsPageAndTakesAPraise() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent open = route(from, "8", "3");
        NewsHtmlActivity a = Robolectric.buildActivity(NewsHtmlActivity.class, open).setup().get();
        com.tencent.smtt.sdk.WebView web = a.findViewById(R.id.webview_id);
        android.webkit.WebView engine = (android.webkit.WebView) web.getView();
        VideoUi.waitFor(() -> String.valueOf(shadowOf(engine).getLastLoadedUrl()).endsWith("/h5/news/8"));
        TextView praises = a.findViewById(R.id.praise_number_tx);
        int before = Integer.parseInt(praises.getText().toString());

        // Runs the looper before the tap, so the guard against double taps lets the click through.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_newdetail_praise).performClick();
        VideoUi.waitFor(() -> praises.getText().toString().equals(String.valueOf(before + 1)));

        // the album type (rtype 2) opens its page in the album web screen
        NewsHtmlActivityForAlbum album = Robolectric.buildActivity(NewsHtmlActivityForAlbum.class,
                route(from, "4", "2")).setup().get();
        android.webkit.WebView albumPage = (android.webkit.WebView)
                ((com.tencent.smtt.sdk.WebView) album.findViewById(R.id.webview_id)).getView();
        VideoUi.waitFor(() -> String.valueOf(shadowOf(albumPage).getLastLoadedUrl()).endsWith("/h5/news/4"));
        // The album page gets a "MediaList" JavaScript interface that the plain web article is not
        // checked for.
        assertTrue(shadowOf(albumPage).getJavascriptInterface("MediaList") != null);
    }
}
