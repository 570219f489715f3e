/*
 * Robolectric tests for following accounts: from the news feed, from account discovery, on an
 * account's own page and in the list of accounts a user follows. Each test logs a user in through
 * VideoUi.login, acts on a screen, then checks both the view state and the server's record. The
 * server's record comes from VideoUi.following(uid, accountId), which the tests compare with "1"
 * for following and "0" for not. open() builds a screen from key/value string extras,
 * assertStarted() checks the intent the screen started last, and names() turns any list's data
 * into display names. The stored user is cleared after each test.
 */
package com.belvaren.yangqu.module.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.subscribe.MySubListBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.module.news.NewsTabs;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeDetailActivityTaps;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeMoreActivity;
import com.belvaren.yangqu.module.subscribe.fragment.SubscribeItemFragment;
import com.belvaren.yangqu.module.zhengwu.activity.SubscribeZhuzhouVMoreActivity;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 43-48: following accounts, discovering them, their pages and the accounts I follow. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {

    @After
    public void logout() {
        // SPUtil is a singleton that outlives each test, so the logged-in user would otherwise
        // carry over to the next one.
        SPUtil.getInstance().setUser(null);
    }

    /**
     * The extras alternate key and value, so ("type", "1") puts type = 1. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void assertStarted(Activity from, Class<?> screen, String focusUid) {
        // The intent is removed from the queue. A null focusUid skips the extra check, for screens
        // that take no account.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (focusUid != null) {
            assertEquals(focusUid, next.getStringExtra("focusUid"));
        }
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : VideoUi.data(rv)) {
            // Types are tried in order and anything else is cast to NewsBean. A mixed list, such
            // as the news feed, yields account names and article titles side by side, and an
            // unknown type throws ClassCastException.
            out.add(o instanceof SubscribeListSecondBean ? ((SubscribeListSecondBean) o).getNickname()
                    : o instanceof MySubListBean ? ((MySubListBean) o).getNickname()
                    : o instanceof SubscribeListBean ? ((SubscribeListBean) o).getName()
                    : ((NewsBean) o).getTitle());
        }
        return out;
    }

    @Test
    public void followAndUnfollowFromTheNewsFeed() {
        String uid = VideoUi.login("feed").getUid();
        NewsTabs tabs = NewsTabs.open();
        View page = tabs.select("推荐").getView();
        RecyclerView rv = page.findViewById(R.id.city_item_recycleView);
        // The feed is filled from the server, so the test polls until the account entry appears
        // among its items.
        VideoUi.waitFor(() -> names(rv).contains("城市日报入驻阳区号"));
        View follow = VideoUi.find(rv, R.id.img_subscribe_id);
        View account = follow;
        // Climbs from the follow button to the direct child of the list, so the matching unfollow
        // button is found in the same row.
        while (account.getParent() != rv) {
            account = (View) account.getParent();
        }
        View unfollow = account.findViewById(R.id.img_remove_subscribe_id);
        VideoUi.click(follow);
        // The unfollow button is checked right after the click and before the server's toast is
        // awaited, so it must switch as soon as the tap lands.
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        Backend.waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // Account 101 is the one this row follows, checked on the server's side.
        assertEquals("1", VideoUi.following(uid, "101"));
        VideoUi.click(unfollow);
        Backend.waitFor(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", VideoUi.following(uid, "101"));

        // the strip's accounts open their pages; "more" opens account discovery (the row is found
        // again: the looper turns above lay the list out at the window's size and may recycle it)
        View row = VideoUi.find(rv, R.id.img_subscribe_id);
        // Same climb as above, on the row found again.
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        RecyclerView strip = row.findViewById(R.id.recycler_id);
        VideoUi.click(VideoUi.row(strip, 0));
        // The strip's first entry opens the detail page for account 101.
        assertStarted(tabs.host, SubscribeDetailActivityTaps.class, "101");
        VideoUi.click(row.findViewById(R.id.ll_more_id));
        Intent more = shadowOf(tabs.host).getNextStartedActivity();
        assertEquals(SubscribeMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("type"));
    }

    @Test
    public void discoverAccountsByCategoryAndFollowOne() {
        Backend.ensure();
        // First as a guest: a tap on follow opens the login screen instead of following.
        SubscribeMoreActivity guestView = open(SubscribeMoreActivity.class, "type", "1");
        RecyclerView guestList = guestView.findViewById(R.id.recycler_list2_id);
        VideoUi.waitFor(() -> names(guestList).contains("城市日报"));
        VideoUi.click(VideoUi.find(guestList, R.id.img_subscribe_id));
        assertStarted(guestView, LoginActivity.class, null);

        String uid = VideoUi.login("more").getUid();
        // A new screen after login, so the list is loaded with this user's follow states.
        SubscribeMoreActivity act = open(SubscribeMoreActivity.class, "type", "1");
        RecyclerView cats = act.findViewById(R.id.recycler_list_id);
        RecyclerView list = act.findViewById(R.id.recycler_list2_id);
        VideoUi.waitFor(() -> names(list).contains("城市日报"));
        assertEquals("媒体", names(cats).get(0));
        VideoUi.click(VideoUi.find(list, R.id.img_subscribe_id));
        // The list item's isfocus turns to "1" once the server confirms, so the test polls for it.
        VideoUi.waitFor(() -> "1".equals(((SubscribeListSecondBean) VideoUi.data(list).get(0)).getIsfocus()));
        assertEquals("1", VideoUi.following(uid, "101"));
        // A tap on the row itself, not its button, opens the account's page.
        VideoUi.click(VideoUi.find(list, R.id.ll_root_id));
        assertStarted(act, SubscribeDetailActivityTaps.class, "101");

        // another category, 部门: its accounts and not the media one
        int last = VideoUi.data(cats).size() - 1;
        VideoUi.click(VideoUi.row(cats, last).findViewById(R.id.rl_root_id));
        // Both conditions together prove the list was replaced, not extended, when the category
        // changed.
        VideoUi.waitFor(() -> names(list).contains("市政府办") && !names(list).contains("城市日报"));
    }

    @Test
    public void accountPageShowsItsCategoriesArticlesAndFollows() {
        Backend.ensure();
        String uid = VideoUi.login("taps").getUid();
        // Account 101 opened with tid 901 and type 1.
        SubscribeDetailActivityTaps act = open(SubscribeDetailActivityTaps.class,
                "focusUid", "101", "tid", "901", "type", "1");
        TextView title = act.findViewById(R.id.tv_title_id);
        VideoUi.waitFor(() -> "城市日报".equals(title.getText().toString()));
        ViewPager pager = act.findViewById(R.id.video_tab_viewpager);
        VideoUi.waitFor(() -> pager.getAdapter() != null);
        assertEquals("要闻", pager.getAdapter().getPageTitle(0).toString());
        SubscribeItemFragment articles = (SubscribeItemFragment) ((android.support.v4.app.FragmentPagerAdapter)
                pager.getAdapter()).getItem(0);
        RecyclerView rv = articles.getView().findViewById(R.id.recyclerview_highrise);
        VideoUi.waitFor(() -> names(rv).size() > 0);
        // The list's toString must match exactly one article title.
        assertEquals("[城区新建三座口袋公园本周开放]", names(rv).toString());

        // On this screen img_unsubscribe_id is shown while not following, and tapping it follows.
        // img_subscribe_id then appears, and tapping that unfollows.
        View follow = act.findViewById(R.id.img_unsubscribe_id);
        assertEquals(View.VISIBLE, follow.getVisibility());
        VideoUi.click(follow);
        // The buttons swap only after the server answers, so the visible state is polled.
        VideoUi.waitFor(() -> act.findViewById(R.id.img_subscribe_id).getVisibility() == View.VISIBLE);
        assertEquals("1", VideoUi.following(uid, "101"));
        VideoUi.click(act.findViewById(R.id.img_subscribe_id));
        VideoUi.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        assertEquals("0", VideoUi.following(uid, "101"));
    }

    @Test
    public void departmentPageShowsItsArticlesAndFollows() {
        Backend.ensure();
        String uid = VideoUi.login("dept").getUid();
        // as the article page's goForMediaList(nid, isSubscribe) starts it
        SubscribeDetailActivity act = open(SubscribeDetailActivity.class, "focusUid", "102", "tid", "0", "type", "1");
        RecyclerView rv = act.findViewById(R.id.recyclerview_highrise);
        VideoUi.waitFor(() -> names(rv).size() > 0);
        assertTrue(names(rv).contains("市长调研重点项目建设"));
        // The first tv_title_id in the list is the account header, which shows the account's name.
        TextView name = VideoUi.find(rv, R.id.tv_title_id);
        assertEquals("市政府办", name.getText().toString());
        // As on the other detail page, img_unsubscribe_id is the button that follows.
        VideoUi.click(VideoUi.find(rv, R.id.img_unsubscribe_id));
        VideoUi.waitFor(() -> "1".equals(VideoUi.following(uid, "102")));
        VideoUi.waitFor(() -> VideoUi.find(rv, R.id.img_subscribe_id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void accountsIFollowListsWhatIFollowed() {
        Backend.ensure();
        VideoUi.login("mine");
        // A freshly logged-in user follows nothing, so this list must end up empty.
        SubscribeMeActivity empty = open(SubscribeMeActivity.class);
        RecyclerView none = empty.findViewById(R.id.recycler_list_id);
        VideoUi.waitFor(() -> none.getAdapter() != null);
        // One second of looper time lets any late load land before the list is asserted empty.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, names(none).size());

        // follow the department from the "V" accounts of its type (job 48), then see it in my list
        SubscribeZhuzhouVMoreActivity vlist = open(SubscribeZhuzhouVMoreActivity.class, "type", "1");
        RecyclerView accounts = vlist.findViewById(R.id.recycler_list2_id);
        // The "V" list of type 1 holds exactly these two accounts in this order. Row 1 is 市政府办,
        // account 102.
        VideoUi.waitFor(() -> "[城市日报, 市政府办]".equals(names(accounts).toString()));
        VideoUi.click(VideoUi.row(accounts, 1).findViewById(R.id.img_subscribe_id));
        VideoUi.waitFor(() -> "1".equals(((SubscribeListSecondBean) VideoUi.data(accounts).get(1)).getIsfocus()));

        SubscribeMeActivity mine = open(SubscribeMeActivity.class);
        RecyclerView rv = mine.findViewById(R.id.recycler_list_id);
        VideoUi.waitFor(() -> names(rv).contains("市政府办"));
        // A tap on the followed entry opens its page for account 102.
        VideoUi.click(VideoUi.find(rv, R.id.rl_root));
        assertStarted(mine, SubscribeDetailActivityTaps.class, "102");

        // unfollow in the "V" list takes it out of my list
        VideoUi.click(VideoUi.row(accounts, 1).findViewById(R.id.img_remove_subscribe_id));
        VideoUi.waitFor(() -> "0".equals(((SubscribeListSecondBean) VideoUi.data(accounts).get(1)).getIsfocus()));
        // A new screen reloads the list from the server, so it shows the unfollow.
        SubscribeMeActivity after = open(SubscribeMeActivity.class);
        RecyclerView rv2 = after.findViewById(R.id.recycler_list_id);
        VideoUi.waitFor(() -> rv2.getAdapter() != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, names(rv2).size());
    }
}
