/*
 * Drives the two video detail screens under Robolectric against the test backend, launching each
 * with the four extras built by videoIntent. The H5 test waits for the related-video list to fill
 * and then exercises like, collect and uncollect, comment and share. It checks each step through
 * the praise label, toasts, the next started activity and the ShareSDK send records. The guest
 * test expects no stored user, which the @After hook ensures after a test here has logged in. The
 * native test sets the wifi flag before start and reads the URL handed to the shared player
 * singleton.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/** Job 40: a video item's page: player, related videos, comment, like, collect, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoActivityTest {

    @After
    public void logout() {
        // Runs after every test, so a login made in one test cannot turn the next test's guest
        // into a logged-in user.
        SPUtil.getInstance().setUser(null);
    }

    /**
     * The same video id goes under rvalue, nid and tid, so the screen finds it whichever of these
     * keys it reads.
     */
    static Intent videoIntent(Class<?> screen, String vid) {
        // the extras PageCtrl.start2VideoPlayActivity gives
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("rvalue", vid);
        intent.putExtra("nid", vid);
        intent.putExtra("tid", vid);
        intent.putExtra("from", "video");
        return intent;
    }

    @Test
    public void h5VideoPageShowsRelatedAndLikesCollectsCommentsShares() {
        Backend.ensure();
        // The uid of this login is kept because the share link checked at the end must end with
        // it.
        String uid = VideoUi.login("vid").getUid();
        NewsVideoActivity_H5 act = Robolectric.buildActivity(NewsVideoActivity_H5.class,
                videoIntent(NewsVideoActivity_H5.class, "8")).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_news_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The related videos arrive from a request that finishes after setup, and the find and
        // title checks below read those rows.
        Backend.waitFor(() -> adapter.getData().size() > 0);
        // the H5 player page of the video and its related videos (same channel)
        com.tencent.smtt.sdk.WebView web = VideoUi.find(rv, R.id.newspaper_main_webview);
        // Passing the URL as the message prints the actual address if the suffix check fails.
        assertTrue(web.getUrl(), web.getUrl().endsWith("/h5/news/8"));
        assertEquals("纪录片：老街记忆", ((NewsBean) adapter.getData().get(0)).getTitle());

        // like: the count becomes the server's new total
        TextView praise = act.findViewById(R.id.praise_number_tx);
        // The count is read before the tap; if the label shows 12, the wait below passes once it
        // reads 13.
        int before = Integer.parseInt(praise.getText().toString());
        VideoUi.click(act.findViewById(R.id.ll_newdetail_praise));
        Backend.waitFor(() -> String.valueOf(before + 1).equals(praise.getText().toString()));

        // collect, then collect again to cancel
        VideoUi.click(act.findViewById(R.id.video_collect_ll));
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same button toggles the collect off, so seeing the success toast and
        // then the cancel toast proves the state flips on each tap.
        VideoUi.click(act.findViewById(R.id.video_collect_ll));
        Backend.waitFor(() -> "收藏取消".equals(ShadowToast.getTextOfLatestToast()));

        // comment opens the comment screen of this video
        VideoUi.click(act.findViewById(R.id.saysomething));
        // getNextStartedActivity returns the oldest intent the activity started and removes it
        // from the queue.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("nid"));

        // share: the dialog's WeChat button shares the video's link with the user's uid
        ShareSDK.clearSent();
        VideoUi.click(act.findViewById(R.id.ll_newdetail_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wxhy).performClick();
        // Idling the main looper runs the posted share work before sent() is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShareSDK.Sent> sent = ShareSDK.sent();
        // With a uid of 15, for example, the expected suffix is /h5/news/8/uid/15.
        assertTrue(sent.get(sent.size() - 1).url.endsWith("/h5/news/8/uid/" + uid));
    }

    @Test
    public void guestIsSentToLoginToCollect() {
        Backend.ensure();
        NewsVideoActivity_H5 act = Robolectric.buildActivity(NewsVideoActivity_H5.class,
                videoIntent(NewsVideoActivity_H5.class, "8")).setup().get();
        // With no stored user, the collect tap starts LoginActivity instead of sending a request.
        VideoUi.click(act.findViewById(R.id.video_collect_ll));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeVideoPageHandsTheVideoUrlToThePlayer() {
        Backend.ensure();
        // The flag is written before setup() builds the screen, so the screen sees it from its
        // creation on.
        SPUtil.getInstance().setWifiStatus("wifi");
        NewsVideoActivity act = Robolectric.buildActivity(NewsVideoActivity.class,
                videoIntent(NewsVideoActivity.class, "8")).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_news_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        View top = VideoUi.find(rv, R.id.rl_toppic_id);
        // The URL reaches VideoPlayerHelper only when this row is tapped. Seeded video 8 maps to
        // the file v8.mp4.
        VideoUi.click(top);
        assertTrue(VideoPlayerHelper.getInstance().getUrl().endsWith("/files/seed/v8.mp4"));
        // The player is a singleton, so stopping it keeps this URL and its playback out of later
        // tests.
        VideoPlayerHelper.getInstance().stop();
    }
}
