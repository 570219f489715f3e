/*
 * Checks that each channel type of the news tab gets its own page fragment. page() stores one
 * chosen channel locally, hosts ZixunFragment in a bare activity, sizes the pager and advances the
 * clock, then returns pager item 0, the stored channel's page. page() also sets host, which the
 * tests use to read the activities their taps start, so it must run before those reads. In these
 * tests type 7 gives the leaders page, 4 the located list, 2 an HTML page, and 3 the main channel
 * with its function menu.
 */
package com.belvaren.yangqu.module.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.leader.LeaderDetailActivity;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.news.ZixunFragment;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Jobs 32-35: the leaders, local-area, H5 and main channel pages of the news tab. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesTest {

    /**
     * Assigned by each call to page() and null until then.
     */
    private AppCompatActivity host;

    /** The news tab with one chosen channel (as InitService stores it); answers the channel's page. */
    private Fragment page(String tid, String type, String name, String link) {
        Backend.ensure();
        // Deleting all channels first makes the one saved below the only chosen channel, so it
        // becomes pager item 0.
        DataSupport.deleteAll(NewsChannelBean.class);
        JsonObject o = new JsonObject();
        o.addProperty("tid", tid);
        o.addProperty("type", type);
        o.addProperty("cnname", name);
        o.addProperty("link", link);
        o.addProperty("ischoice", "1");
        // Gson fills the bean from JSON keys without setters, and save() persists it so the tab
        // created next finds it.
        new Gson().fromJson(o, NewsChannelBean.class).save();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZixunFragment.newInstance()).commitNow();
        ViewPager pager = host.findViewById(R.id.news_pager);
        // A ViewPager creates its page fragments only once it is measured, so an exact 1080x1920
        // size is forced here.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // list pages load 800 ms after start
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void leadersChannelListsLeadersAndOpensProfileAndNews() {
        Fragment f = page("7", "7", "领导", "");
        // A type 7 channel must produce the leaders page.
        assertTrue(f instanceof News_LeaderAndNews_Fragment);
        RecyclerView list = f.getView().findViewById(R.id.recycler_newslist_id);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = Readers.row(list, 0);
        assertEquals("王建国", ((TextView) row.findViewById(R.id.leader_name_tv)).getText().toString());
        // Row 0 shows both the leader's name and the leader's first news headline from the seed
        // data.
        assertEquals("王建国调研社区养老服务", ((TextView) row.findViewById(R.id.leader_news1_tv)).getText().toString());

        // One row has two tap targets. The headline opens the article, while leader_info_root
        // opens the profile checked next.
        row.findViewById(R.id.leader_news1_tv).performClick();
        assertEquals(NewsDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.leader_info_root).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LeaderDetailActivity.class.getName(), next.getComponent().getClassName());
        LeaderDetailActivity d = Robolectric.buildActivity(LeaderDetailActivity.class, next).setup().get();
        assertEquals("市长", ((TextView) d.findViewById(R.id.leader_desc_tv)).getText().toString());
        ViewPager pages = d.findViewById(R.id.leader_detail_viewpager);
        // The same measure-then-idle as in page() makes the profile's first tab create its
        // fragment and start loading.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView news = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.city_item_recycleView);
        // The headline shown in the row must also appear in the leader's own news list on the
        // profile.
        Backend.waitFor(() -> Readers.titles(news).contains("王建国调研社区养老服务"));
    }

    @Test
    public void localChannelShowsItsAreaNews() {
        Fragment f = page("824", "4", "县区", "");
        // A type 4 channel must produce the located list page.
        assertTrue(f instanceof NewsColumnsItemFragmentWithLocation);
        RecyclerView list = f.getView().findViewById(R.id.city_item_recycleView);
        Backend.waitFor(() -> Readers.titles(list).contains("城东街道启用便民服务站"));
    }

    @Test
    public void h5ChannelLoadsItsLink() {
        // The link is built from the running server's base URL, and the exact comparison below
        // requires the page to load it unchanged.
        String link = Backend.ensure().baseUrl() + "/h5/column/601";
        Fragment f = page("8", "2", "服务", link);
        assertTrue(f instanceof NewsHtmlFragment);
        WebView web = f.getView().findViewById(R.id.mywebview);
        assertEquals(link, web.getUrl());
    }

    @Test
    public void mainChannelMenuOpensEachScreen() {
        // With no user, the menu entries that need a login open LoginActivity, which the third and
        // fifth expected entries check.
        SPUtil.getInstance().setUser(null);
        Fragment f = page("2", "3", "本地", "");
        RecyclerView list = f.getView().findViewById(R.id.city_item_recycleView);
        Readers.row(list, 0);
        RecyclerView menu = f.getView().findViewById(R.id.function_list);
        // Holds one class-name suffix per menu position, in order. Positions 0 and 1 open the same
        // screen.
        String[] expected = {"BanshiActivityMain", "BanshiActivityMain", "LoginActivity",
                "HuodongMainActivity", "LoginActivity", "VoteMainActivity", "WenjuanMainActivity"};
        for (int i = 0; i < expected.length; i++) {
            Readers.row(menu, i).findViewById(R.id.function_root).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith(expected[i]));
            // For the two banshi entries the isbanshi extra tells them apart: true at position 0
            // and false at position 1.
            if (i < 2) {
                assertEquals(i == 0, next.getBooleanExtra("isbanshi", false));
            }
        }
    }
}
