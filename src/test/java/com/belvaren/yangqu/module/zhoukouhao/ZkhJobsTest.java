/*
 * Checks the subscription-number screens against the seeded backend with three users, each logged
 * in by its own test: the hub fragment with its account strip and two article pages, an account's
 * detail page, and the all-accounts list. Follows are made through the UI and then checked on the
 * backend with VideoUi.following, which the tests expect to give "1" or "0" for a uid and account
 * id. logout runs after each test so the next one starts with no user.
 */
package com.belvaren.yangqu.module.zhoukouhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.zhoukouhao.model.DingYueHaoBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 49: the subscription-number hub, its accounts, their pages and the followed accounts' articles. */
@RunWith(RobolectricTestRunner.class)
public class ZkhJobsTest {

    /**
     * Each test logs in and SPUtil keeps the user, so clearing it here keeps the tests independent
     * of their order.
     */
    @After
    public void logout() {
        SPUtil.getInstance().setUser(null);
    }

    /**
     * Each row must be a NewsBean; titles come out in adapter order.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : VideoUi.data(rv)) {
            out.add(((NewsBean) o).getTitle());
        }
        return out;
    }

    /**
     * Returns the fragment the pager's adapter gives for position i; below, 0 is the 最新 page and 1
     * the 已关注 page.
     */
    private static ZkhNewsItemFragment page(FragmentActivity host, int i) {
        ViewPager pager = host.findViewById(R.id.dyh_pager);
        return (ZkhNewsItemFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void hubListsAccountsArticlesAndFollows() {
        Backend.ensure();
        String uid = VideoUi.login("zkh").getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("focusid", "102");
        // Follows account 102 over HTTP before the hub opens, so the 已关注 page has articles at its
        // first load; toBlocking().first() waits for the reply.
        Factory.provideHttpService().doFocusDYH(ParamUtils.getRequestParam(map)).toBlocking().first();

        FragmentActivity host = VideoUi.host(ZkhFragment.newInstance());
        RecyclerView accounts = host.findViewById(R.id.dyh_list);
        // Two accounts are seeded; waiting for the count avoids reading a strip that is still
        // loading.
        VideoUi.waitFor(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 2);
        HListViewAdapterForSubscribe strip = (HListViewAdapterForSubscribe) accounts.getAdapter();
        assertEquals("城市日报", strip.getData().get(0).getNickname());

        // "最新": recent articles of all accounts; "已关注": only those of the followed account
        RecyclerView latest = page(host, 0).getView().findViewById(R.id.recycler_newslist_id);
        RecyclerView mine = page(host, 1).getView().findViewById(R.id.recycler_newslist_id);
        VideoUi.waitFor(() -> titles(latest).contains("城区新建三座口袋公园本周开放")
                && titles(mine).contains("市长调研重点项目建设"));
        // This negative check holds only because the wait above has already seen the 已关注 page
        // filled.
        assertTrue(!titles(mine).contains("城区新建三座口袋公园本周开放"));

        // follow the first account from the strip
        TextView follow = VideoUi.row(accounts, 0).findViewById(R.id.dybu);
        assertEquals("+关注", follow.getText().toString());
        VideoUi.click(follow);
        // The follow is checked on the backend before the label; account 101 is the strip's first
        // row.
        VideoUi.waitFor(() -> "1".equals(VideoUi.following(uid, "101")));
        VideoUi.waitFor(() -> "已关注".equals(((TextView) VideoUi.row(accounts, 0).findViewById(R.id.dybu))
                .getText().toString()));

        // an account opens its page; "more" opens all accounts
        VideoUi.click(VideoUi.row(accounts, 1).findViewById(R.id.item_news_scroll_picrl));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DYHDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("beanid"));
        VideoUi.click(host.findViewById(R.id.viewmore_zkh));
        assertEquals(MoreDYHActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountPageListsItsArticlesAndFollows() {
        Backend.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DYHDetailActivity.class);
        intent.putExtra("beanid", "102");
        DYHDetailActivity guest = Robolectric.buildActivity(DYHDetailActivity.class, intent).setup().get();
        TextView guestName = guest.findViewById(R.id.daren_name);
        // Without a login the page still loads the account's name, but following is refused with a
        // toast.
        VideoUi.waitFor(() -> "市政府办".equals(guestName.getText().toString()));
        VideoUi.click(guest.findViewById(R.id.ask_bu));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        String uid = VideoUi.login("dyh").getUid();
        // A new activity is built after login so the page reads the follow state with the user
        // present.
        DYHDetailActivity act = Robolectric.buildActivity(DYHDetailActivity.class, intent).setup().get();
        RecyclerView rv = act.findViewById(R.id.recycler_newslist_id);
        TextView ask = act.findViewById(R.id.ask_bu);
        // Waiting for both the articles and the +关注 label ensures the follow state has loaded
        // before the click toggles it.
        VideoUi.waitFor(() -> titles(rv).contains("市长调研重点项目建设") && "+关注".equals(ask.getText().toString()));
        VideoUi.click(ask);
        VideoUi.waitFor(() -> "已关注".equals(ask.getText().toString()));
        assertEquals("1", VideoUi.following(uid, "102"));
        // A second click unfollows, and the backend must then hold "0" for the pair.
        VideoUi.click(ask);
        VideoUi.waitFor(() -> "+关注".equals(ask.getText().toString()));
        assertEquals("0", VideoUi.following(uid, "102"));
    }

    @Test
    public void moreAccountsListsAllAndFollows() {
        Backend.ensure();
        String uid = VideoUi.login("moredyh").getUid();
        MoreDYHActivity act = Robolectric.buildActivity(MoreDYHActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.wenba_list);
        // Both seeded accounts are listed; row 1 is 102 (市政府办) and row 0 is 101.
        VideoUi.waitFor(() -> VideoUi.data(rv).size() == 2);
        assertEquals("市政府办", ((DingYueHaoBean) VideoUi.data(rv).get(1)).getNickname());
        VideoUi.click(VideoUi.row(rv, 1).findViewById(R.id.dybu));
        VideoUi.waitFor(() -> "1".equals(VideoUi.following(uid, "102")));
        VideoUi.click(VideoUi.row(rv, 0).findViewById(R.id.dyh_root));
        // Tapping a row's root starts the detail page with that account's id.
        assertEquals("101", shadowOf(act).getNextStartedActivity().getStringExtra("beanid"));
    }
}
