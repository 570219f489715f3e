/*
 * Tests the list page of the "看点" channel reached through NewsTabs: its first load of two items,
 * the banner and column strip above it, and the "not interested" popup that removes a row. Every
 * check polls with VideoUi.waitFor because the list, banner and strip are filled by requests that
 * finish after the page shows. nids() reduces the adapter data to item ids, so a whole list
 * compares as one string such as "[301, 302]".
 */
package com.belvaren.yangqu.module.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.nanning.activity.FuWuActivity;
import com.belvaren.yangqu.module.news.NewsTabs;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.news.view.HorizontalListView;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 14-16: a type-4 channel's list with its column strip and banner, "not interested", opening items. */
@RunWith(RobolectricTestRunner.class)
public class NewsColumnsItemFragmentTest {

    /**
     * Collects each row's nid in adapter order; an adapter with no data gives "[]".
     */
    private static List<String> nids(NewsItemListViewAdapterNew adapter) {
        List<String> out = new ArrayList<>();
        for (NewsBean b : adapter.getData()) {
            out.add(b.getNid());
        }
        return out;
    }

    @Test
    public void channelListWithColumnsAndBanner() {
        NewsTabs tabs = NewsTabs.open();
        NewsColumnsItemFragment page = (NewsColumnsItemFragment) tabs.select("看点");
        NewsItemListViewAdapterNew adapter = (NewsItemListViewAdapterNew) page.recyclerNewslistId.getAdapter();
        View root = page.getView();
        // The banner and strip views are waited for along with the data, because both are looked
        // up by id right after.
        VideoUi.waitFor(() -> adapter.getData().size() == 2 && root.findViewById(R.id.xbanner) != null
                && root.findViewById(R.id.city_horizontallv) != null);
        assertEquals("[301, 302]", nids(adapter).toString());

        // banner: the channel's flash item; a tap opens it
        XBanner banner = root.findViewById(R.id.xbanner);
        // The banner's first child holds its pages; page 0 is the channel's flash item, whose nid
        // 301 is checked below.
        ViewGroup bannerPages = (ViewGroup) banner.getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        Intent opened = shadowOf(tabs.host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("nid"));

        // column strip: a list column reloads the list with its tid, a link column opens its page
        HorizontalListView strip = root.findViewById(R.id.city_horizontallv);
        assertEquals(2, strip.getAdapter().getCount());
        // The click passes no row view. Position 0 is the list column, which reloads the list with
        // its tid and leaves only item 302.
        strip.performItemClick(null, 0, 0);
        VideoUi.waitFor(() -> "[302]".equals(nids(adapter).toString()));
        // Position 1 is the link column, which opens FuWuActivity with the column URL under
        // fuwuurl instead of reloading.
        strip.performItemClick(null, 1, 1);
        Intent link = shadowOf(tabs.host).getNextStartedActivity();
        assertEquals(FuWuActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("fuwuurl").endsWith("/h5/column/601"));
    }

    @Test
    @Config(qualifiers = "h1000dp")  // tall enough to lay out the rows under the banner
    public void notInterestedWithReasonRemovesTheRow() {
        NewsTabs tabs = NewsTabs.open();
        NewsColumnsItemFragment page = (NewsColumnsItemFragment) tabs.select("看点");
        RecyclerView list = page.recyclerNewslistId;
        NewsItemListViewAdapterNew adapter = (NewsItemListViewAdapterNew) list.getAdapter();
        VideoUi.waitFor(() -> adapter.getData().size() == 2);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // test waits for laid-out children as well as data.
        VideoUi.waitFor(() -> list.getChildCount() > 1);
        int row = 1;  // the first list row, after the row of the headers

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lose_interest_id).performClick();
        // The popup is read from the application's shadow and polled until the tap's popup
        // appears.
        VideoUi.waitFor(() -> shadowOf(tabs.host.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(tabs.host.getApplication()).getLatestPopupWindow().getContentView();
        GridView reasons = pop.findViewById(R.id.gv_dislikelist_id);
        // The popup offers three reasons to choose from.
        assertEquals(3, reasons.getAdapter().getCount());

        pop.findViewById(R.id.btn_commit).performClick();  // no reason picked yet
        assertEquals("请选择理由", ShadowToast.getTextOfLatestToast());
        // A refused commit must leave both rows in the adapter.
        assertEquals(2, adapter.getData().size());

        // Builds the view for position 1 and clicks it, so the grid's listener selects the second
        // reason.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        pop.findViewById(R.id.btn_commit).performClick();
        VideoUi.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("[302]", nids(adapter).toString());

        // the server keeps the choice: a refresh leaves the row out
        List<NewsBean> shown = adapter.getData();
        page.onRefresh(page.swipeNewsId);
        // The check is on identity: the refresh counts as done once the adapter holds a new list
        // object, even if its rows look the same. The assert then shows that 301 stays out.
        VideoUi.waitFor(() -> adapter.getData() != shown);
        assertEquals("[302]", nids(adapter).toString());
    }
}
