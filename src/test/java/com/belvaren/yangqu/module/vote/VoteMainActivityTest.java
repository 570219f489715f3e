/*
 * Walks the vote flow against the seeded backend. A logged-in reader taps 投票 in TopViewMain's
 * function menu, VoteMainActivity is built from the captured intent, and a listed vote opens
 * H5ActivityX5 with a VoteBean extra. The web view must load the vote URL with the user's uid
 * appended. The form is then submitted twice over HTTP to check that the second try is refused and
 * the participant count rises by exactly one. The user is cleared at the end so later tests start
 * logged out.
 */
package com.belvaren.yangqu.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.model.vote.VoteBean;
import com.belvaren.yangqu.module.hudong_wenda.WendaJobsTest;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.news.view.TopViewMain;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 78: take part in a vote from the function menu's 投票 list. */
@RunWith(RobolectricTestRunner.class)
public class VoteMainActivityTest {

    @Test
    public void openAVoteAndTakePart() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView menu = (RecyclerView) TopViewMain.instance(host).getView().findViewById(R.id.function_list);
        WendaJobsTest.click(WendaJobsTest.rowWith(menu, "投票", R.id.function_root));
        VoteMainActivity votes = Robolectric.buildActivity(VoteMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = votes.findViewById(R.id.recycler_list_id);
        Backend.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        WendaJobsTest.click(WendaJobsTest.rowWith(list, "最喜爱的城市公园", R.id.huodong_list_item_root));
        Intent open = shadowOf(votes).getNextStartedActivity();
        VoteBean bean = (VoteBean) open.getSerializableExtra("votebean");
        H5ActivityX5 page = Robolectric.buildActivity(H5ActivityX5.class, open).setup().get();
        // Idling the main looper runs the posted work that loads the page, so the WebView shadow
        // has a last loaded URL to compare.
        shadowOf(Looper.getMainLooper()).idle();
        // The page URL is the bean's URL plus the uid; for example a bean URL ending in /vote/5
        // and uid 7 give …/vote/5/uid/7.
        String url = bean.getUrl() + "/uid/" + me.getUid();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_id)).getLastLoadedUrl());
        // The page's form: choosing 人民公园 and submitting counts the vote once for this user.
        String before = Backend.read(url);
        assertTrue(Backend.read(url + "?answer=1&q0=1").contains("提交成功"));
        // The identical query sent again carries the same uid in the URL, so the backend treats it
        // as the same user and refuses it.
        assertTrue(Backend.read(url + "?answer=1&q0=1").contains("您已经参与过了"));
        assertTrue(count(Backend.read(url)) == count(before) + 1);
        SPUtil.getInstance().setUser(null);
    }

    /**
     * Returns the first number after 参与人数： on a page, e.g. "参与人数：12" gives 12; a page without that
     * text fails the test at the assertion.
     */
    private static int count(String page) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("参与人数：(\\d+)").matcher(page);
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }
}
