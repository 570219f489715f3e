/*
 * Checks the news sub-sections: e-paper, special topic, leaders, county media and media matrix.
 * Each test builds a screen, hosting a fragment in a bare AppCompatActivity through host where
 * needed. It then taps an entry, turns the started Intent into the next activity with follow, and
 * waits for list titles or text. settle measures a view at a fixed 1080 by 1920 and advances the
 * main looper one second, so pagers and web views finish posted work. Every test except
 * ePaperOpensBothEditions calls Backend.ensure first.
 */
package com.belvaren.yangqu.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.juzhen.JuZhenItemMainActivity;
import com.belvaren.yangqu.module.juzhen.JuzhenDetailActivity;
import com.belvaren.yangqu.module.juzhen.JuzhenMainFragment;
import com.belvaren.yangqu.module.news.activity.HighriseActivity;
import com.belvaren.yangqu.module.news.activity.HighriseDetialActivity;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivityForAd;
import com.belvaren.yangqu.module.news.activity.ZhuantiActivity;
import com.belvaren.yangqu.module.newspaper.NewsPaperActivityNew;
import com.belvaren.yangqu.module.xianrongmei.XRMDetailActivity;
import com.belvaren.yangqu.module.xianrongmei.XRMFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Jobs 30, 31, 32 (高层), 36, 37: e-paper, special topic, leaders' news, county media, media matrix. */
@RunWith(RobolectricTestRunner.class)
public class NewsSectionsTest {

    private static AppCompatActivity host(Fragment f) {
        // setup takes the bare activity through create, start and resume, so the fragment is added
        // to a resumed host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found through
        // host.findViewById as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // If nothing was started, next is null and the test fails on getComponent. Otherwise the
        // class name is asserted before building, so a wrong target fails as a mismatch instead of
        // a cast error.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void settle(View v) {
        // Both dimensions use EXACTLY, so the view is sized like a 1080 by 1920 screen whatever
        // its layout parameters say.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // One second of looper time lets delayed work posted by the pager or web view run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean hasText(View v, String text) {
        // Unlike a substring search, this matches only a TextView whose whole text equals text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void ePaperOpensBothEditions() {
        AppCompatActivity host = host(ZixunFragment.newInstance());
        host.findViewById(R.id.main_newspaper_iv).performClick();
        NewsPaperActivityNew paper = follow(host, NewsPaperActivityNew.class);
        // The e-paper pager uses the id wenda_pager.
        ViewPager pager = paper.findViewById(R.id.wenda_pager);
        settle(pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 holds the pad edition's layout URL. It is read back through the X5 WebView's
        // getUrl after settle.
        assertEquals("http://paper.example/szb/pad/layout/",
                ((WebView) pages.getItem(0).getView().findViewById(R.id.mywebview)).getUrl());
        // wenda_my_root switches to page 1. The pager is settled again so the second page's
        // fragment has a view.
        paper.findViewById(R.id.wenda_my_root).performClick();
        settle(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("http://paper.example/szb/wbpad/layout/",
                ((WebView) pages.getItem(1).getView().findViewById(R.id.mywebview)).getUrl());
    }

    @Test
    public void specialTopicListsItsColumnNews() {
        Backend.ensure();
        ZhuantiActivity z = Robolectric.buildActivity(ZhuantiActivity.class,
                new Intent().putExtra("nid", "11")).setup().get();
        RecyclerView list = z.findViewById(R.id.rv_id);
        Backend.waitFor(() -> {
            // A row is requested on each poll before hasText scans the list, because the scan only
            // sees child views that exist.
            Readers.row(list, 0);
            return hasText(list, "文明交通志愿者上岗") && hasText(list, "图片报道：最美街巷评选");
        });
        // The topic name header is filled from the same load, so it is read only after the poll
        // succeeds.
        assertEquals("文明城市创建", ((TextView) z.findViewById(R.id.zhuanti_name)).getText().toString());
    }

    @Test
    public void leadersListOpensALeadersNews() {
        Backend.ensure();
        HighriseActivity h = Robolectric.buildActivity(HighriseActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.recyclerview_highrise);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {   // the first leader row after the header
            // Header rows have no ll_item_id and give null, so the loop clicks the first row that
            // has one.
            View item = Readers.row(list, i).findViewById(R.id.ll_item_id);
            if (item != null) {
                item.performClick();
                break;
            }
        }
        HighriseDetialActivity d = follow(h, HighriseDetialActivity.class);
        RecyclerView news = d.findViewById(R.id.recycler_id);
        // Readers.titles reads the detail list's titles. Polling covers the detail's own
        // asynchronous load.
        Backend.waitFor(() -> Readers.titles(news).contains("市长调研重点项目建设"));
    }

    @Test
    public void countyMediaOpensACountysNews() {
        Backend.ensure();
        AppCompatActivity host = host(XRMFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.xrm_list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first county row's xrm_item_root starts XRMDetailActivity.
        Readers.row(list, 0).findViewById(R.id.xrm_item_root).performClick();
        XRMDetailActivity d = follow(host, XRMDetailActivity.class);
        RecyclerView news = d.findViewById(R.id.recycler_newslist_id);
        // One second of looper time runs the detail's posted work before the title poll begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitFor(() -> Readers.titles(news).contains("区县动态：新城区召开营商环境座谈会"));
    }

    @Test
    public void mediaMatrixOpensLinksAndDetails() {
        Backend.ensure();
        AppCompatActivity host = host(JuzhenMainFragment.newInstance());
        RecyclerView list = host.findViewById(R.id.zhsz_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The adapter may still be null when first checked, so the poll tests for null before
        // counting items.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // performItemClick with position 0 triggers the grid's item listener directly, with no
        // child view needed.
        Readers.row(list, 0).<GridView>findViewById(R.id.csfwgv).performItemClick(null, 0, 0);   // 政务服务
        JuZhenItemMainActivity group = follow(host, JuZhenItemMainActivity.class);
        RecyclerView items = group.findViewById(R.id.zhsz_rv);
        Backend.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        GridView grid = Readers.row(items, 0).findViewById(R.id.csfwgv);
        GridView online = Readers.row(items, 1).findViewById(R.id.csfwgv);   // 在线办事: its own child only
        // The online-service grid holds exactly one entry.
        assertEquals(1, online.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);   // 社保查询, a link
        Intent link = shadowOf(group).getNextStartedActivity();
        assertEquals(NewsHtmlActivityForAd.class.getName(), link.getComponent().getClassName());
        // A link entry opens NewsHtmlActivityForAd with its URL in the "adstr" extra.
        assertTrue(link.getStringExtra("adstr").endsWith("/h5/news/6"));
        // Position 1 in the same grid is a detail entry, so this click starts JuzhenDetailActivity
        // instead of the link screen.
        grid.performItemClick(null, 1, 1);   // 民生新闻, a detail page
        JuzhenDetailActivity d = follow(group, JuzhenDetailActivity.class);
        RecyclerView news = d.findViewById(R.id.rv_id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitFor(() -> Readers.titles(news).contains("老旧小区改造今年惠及两万户"));
        assertNull(news.findViewById(R.id.juzhen_detail_name));   // 民生新闻 is type 3: no header
    }
}
