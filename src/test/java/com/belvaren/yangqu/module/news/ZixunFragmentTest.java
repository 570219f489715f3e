/*
 * Checks that the news pager mirrors the channels stored in LitePal: channels with ischoice=1,
 * ordered by sortOrder, become its page titles in that same order. It also checks that editing
 * them in MyEditColumnActivity removes and reorders tabs. Both tests build the tabs through
 * NewsTabs.open, read the titles with titles(), and compare them with database queries. The edit
 * test checks the tabs only after the edit activity has been paused, stopped and destroyed.
 */
package com.belvaren.yangqu.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.activity.MyEditColumnActivity;
import com.belvaren.yangqu.module.news.adapter.DragAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13 and 21: the channels InitService stores become the news tabs; editing them changes the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZixunFragmentTest {

    /**
     * Lists the page titles in adapter order. String.valueOf turns a null title into "null"
     * instead of throwing.
     */
    private static List<String> titles(PagerAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return out;
    }

    @Test
    public void channelsFromInitServiceBecomeTabs() {
        NewsTabs tabs = NewsTabs.open();
        List<NewsChannelBean> channels = DataSupport.where("ischoice=?", "1").order("sortOrder")
                .find(NewsChannelBean.class);
        assertTrue(channels.size() >= 5);
        List<String> names = new ArrayList<>();
        for (NewsChannelBean c : channels) {
            names.add(c.getCnname());
        }
        // List equality also compares order, so the tabs must follow sortOrder exactly.
        assertEquals(names, titles(tabs.pager.getAdapter()));
        assertTrue(names.containsAll(java.util.Arrays.asList("推荐", "本地", "政务", "服务", "看点")));
    }

    @Test
    public void editingChannelsRemovesAndReordersTabs() {
        NewsTabs tabs = NewsTabs.open();
        // The edit activity is built from the intent this click records, just as the system would
        // start it.
        tabs.host.findViewById(R.id.news_button).performClick();
        Intent edit = shadowOf(tabs.host).getNextStartedActivity();
        assertEquals(MyEditColumnActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<MyEditColumnActivity> c = Robolectric.buildActivity(MyEditColumnActivity.class, edit).setup();
        MyEditColumnActivity a = c.get();
        DragGridViewAccess chosen = new DragGridViewAccess(a.findViewById(R.id.choise_sv));
        List<String> before = titles(tabs.pager.getAdapter());

        a.findViewById(R.id.tv_my_complete_id).performClick();  // 管理: edit mode
        chosen.tap(1);                                           // the 2nd channel goes to the other grid
        chosen.adapter().reorderItems(2, 0);                     // drag the (now) 3rd to the front
        // Runs the main-thread work that the tap and the reorder posted before the activity is
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop().destroy();

        // Worked example: with before = [A,B,C,D,…], tap(1) moves B to the other grid, giving
        // [A,C,D,…]. reorderItems(2,0) then moves D to the front, giving [D,A,C,…]. So the first
        // tab is before.get(3), and there is one tab fewer.
        List<String> now = titles(tabs.pager.getAdapter());
        assertEquals(before.get(3), now.get(0));
        assertEquals(before.size() - 1, now.size());
        assertTrue(!now.contains(before.get(1)));
        // B must be the first channel stored with ischoice=0, and D must now be first by
        // sortOrder.
        assertEquals(before.get(1), DataSupport.where("ischoice=?", "0").find(NewsChannelBean.class).get(0).getCnname());
        assertEquals(before.get(3), DataSupport.where("ischoice=?", "1").order("sortOrder")
                .find(NewsChannelBean.class).get(0).getCnname());
    }

    /** Taps on a channel grid as the user makes them. */
    private static final class DragGridViewAccess {
        private final android.widget.GridView grid;

        DragGridViewAccess(android.widget.GridView grid) {
            this.grid = grid;
        }

        DragAdapter adapter() {
            return (DragAdapter) grid.getAdapter();
        }

        /**
         * Builds a fresh row view with getView and no recycled view, passes the position as the id
         * too, and fires the grid's item-click listener as a user tap does.
         */
        void tap(int position) {
            grid.performItemClick(adapter().getView(position, null, grid), position, position);
        }
    }
}
