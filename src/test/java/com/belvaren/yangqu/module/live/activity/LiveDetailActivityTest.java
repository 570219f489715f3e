/*
 * Opens the live-event page for id 10 as a logged-in user and waits for its web view to show
 * /h5/news/10. It then checks that comment, like and collect each change their counters on screen.
 * Every check first reads the current number from a TextView, so the expected values are relative
 * to whatever the server held. The @After method clears the stored user after each test.
 */
package com.belvaren.yangqu.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.live.LiveItemBean;
import com.belvaren.yangqu.utils.SPUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 42: follow a live event: its page, comment, like, collect. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {

    @After
    public void logout() {
        // This runs even when a test fails, so the user stored by VideoUi.login never carries over
        // to another test.
        SPUtil.getInstance().setUser(null);
    }

    /**
     * Builds the bean from JSON with only id and videoid, both set to the given id, and leaves
     * every other LiveItemBean field at its default.
     */
    private static LiveDetailActivity open(String id) {
        // the "bean" extra its list adapters (TopviewpagerLiveAdapter) give through PageCtrl
        LiveItemBean bean = new Gson().fromJson("{\"id\":\"" + id + "\",\"videoid\":\"" + id + "\"}",
                LiveItemBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class);
        intent.putExtra("bean", bean);
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    @Test
    public void livePageCommentsLikesAndCollects() {
        Backend.ensure();
        VideoUi.login("live");
        LiveDetailActivity act = open("10");
        WebView web = act.findViewById(R.id.webview_id);
        // The URL suffix shows the page was loaded for the same id that was put into the bean.
        Backend.waitFor(() -> web.getUrl() != null && web.getUrl().endsWith("/h5/news/10"));

        TextView comments = act.findViewById(R.id.comment_number_tx);
        // parseInt throws if the counter is empty or not a number, so the counts must already be
        // showing by this point.
        int before = Integer.parseInt(comments.getText().toString());
        VideoUi.click(act.findViewById(R.id.ll_newdetail_comments));
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with an empty field must only show 请输入内容. The typed text is sent by the second
        // tap.
        VideoUi.click(reply.findViewById(R.id.tv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_reply)).setText("龙舟加油");
        VideoUi.click(reply.findViewById(R.id.tv_send));
        // The comment counter must go up by exactly one, for example from 4 to "5".
        Backend.waitFor(() -> String.valueOf(before + 1).equals(comments.getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        TextView praise = act.findViewById(R.id.praise_number_tx);
        int likes = Integer.parseInt(praise.getText().toString());
        VideoUi.click(act.findViewById(R.id.ll_newdetail_praise));
        Backend.waitFor(() -> String.valueOf(likes + 1).equals(praise.getText().toString()));

        TextView favs = act.findViewById(R.id.collection_number_tx);
        int collected = Integer.parseInt(favs.getText().toString());
        VideoUi.click(act.findViewById(R.id.ll_newdetail_collection));
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(collected + 1), favs.getText().toString());
        VideoUi.click(act.findViewById(R.id.ll_newdetail_collection));
        Backend.waitFor(() -> "收藏取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(collected), favs.getText().toString());
    }
}
