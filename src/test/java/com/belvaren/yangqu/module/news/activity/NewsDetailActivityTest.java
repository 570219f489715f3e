/*
 * Opens NewsDetailActivity on seeded native articles and checks their counts, related items, the
 * text-size dialog, praising, and the read-aloud bar. open builds the screen from a NewsBean of
 * rtype "1" and waits until the list has loaded, and x5 and body reach the article WebView in the
 * list's first row. A praise is observed twice, in the count shown and through a PraiseEvent
 * captured on the default EventBus by Praises. The GifView shadow is installed for every test in
 * the class.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.ShadowGifViewUtils;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** Jobs 17, 22, 23, 24: a native article, read aloud, its text size, and praising it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class NewsDetailActivityTest {

    /**
     * Passes the article both as a NewsBean extra and as a plain nid extra.
     */
    private static NewsDetailActivity open(String nid) {
        Backend.ensure();
        NewsBean bean = new NewsBean();
        bean.setNid(nid);
        bean.setRtype("1");
        Intent intent = new Intent().putExtra("newbean", bean).putExtra("nid", nid);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_news_id);
        // the body (header), then the related items of the same channel
        VideoUi.waitFor(() -> list.getAdapter().getItemCount() > 2);
        return a;
    }

    private static com.tencent.smtt.sdk.WebView x5(NewsDetailActivity a) {
        // The article WebView sits inside row 0, the header holding the body.
        return Readers.row(a.findViewById(R.id.rv_news_id), 0).findViewById(R.id.webview_id);
    }

    private static android.webkit.WebView body(NewsDetailActivity a) {
        // Unwraps the X5 view to its platform WebView, so that Robolectric's shadow can report its
        // URL and JavaScript interfaces.
        return (android.webkit.WebView) x5(a).getView();
    }

    /** A tap; the looper runs first so that ButterKnife's guard against double taps lets it through. */
    private static void click(NewsDetailActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String text(NewsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readsTheArticleWithItsCountsAndRelatedItems() {
        NewsDetailActivity a = open("1");
        // Article 1 is seeded with three praises and one comment.
        assertEquals("3", text(a, R.id.praise_number_tx));
        assertEquals("1", text(a, R.id.comment_number_tx));
        RecyclerView list = a.findViewById(R.id.rv_news_id);
        List<NewsBean> related = ((NewsItemListViewAdapterNew) list.getAdapter()).getData();
        assertTrue(related.size() > 0);
        for (NewsBean b : related) {
            // Related items come from the same channel (tid "1") and never include the article
            // being read.
            assertEquals("1", b.getTid());
            assertFalse("1".equals(b.getNid()));
        }
        // a related item opens as an article too
        Readers.row(list, 1).findViewById(R.id.newsItem_root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(related.get(0).getNid(), next.getStringExtra("nid"));
    }

    public static class Praises {
        final List<PraiseEvent> got = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(PraiseEvent e) {
            got.add(e);
        }
    }

    @Test
    public void praiseNeedsLoginThenCountsOnce() throws Exception {
        // Starts logged out, so the first tap must go to login instead of counting.
        SPUtil.getInstance().setUser(null);
        NewsDetailActivity a = open("3");
        int before = Integer.parseInt(text(a, R.id.praise_number_tx));
        click(a, R.id.ll_newdetail_praise);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Readers.loggedIn();
        Praises praises = new Praises();
        // Registered before the tap so the event cannot be missed, and unregistered in finally so
        // the subscriber does not stay on the default bus for later tests.
        EventBus.getDefault().register(praises);
        try {
            click(a, R.id.ll_newdetail_praise);
            VideoUi.waitFor(() -> !praises.got.isEmpty());
        } finally {
            EventBus.getDefault().unregister(praises);
        }
        // One praise raises the shown count by exactly one, and the event carries the same new
        // count as a string.
        assertEquals(String.valueOf(before + 1), text(a, R.id.praise_number_tx));
        assertEquals("3", praises.got.get(0).getNid());
        assertEquals(String.valueOf(before + 1), praises.got.get(0).getPraisecount());
    }

    @Test
    public void textSizeDialogChangesTheArticleSize() throws Exception {
        NewsDetailActivity a = open("1");
        click(a, R.id.ll_newsdetail_textfont);
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.textfont_seekbar);
        // 40 is where the bar starts for the default "normal" size.
        assertEquals(40, bar.getProgress());  // the stored size: normal
        // 77 is not kept as it stands: after the touch ends, the screen settles the bar on 80,
        // stores size 20 and sets text zoom to 130.
        bar.setProgress(77);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Saving the size may be posted, so the test waits for the stored value before checking
        // the bar and the zoom.
        VideoUi.waitFor(() -> SPUtil.getInstance().getNewsDetailTextSize() == 20);
        assertEquals(80, bar.getProgress());
        assertEquals(130, x5(a).getSettings().getTextZoom());
        // the page's size(n), which the screen calls with the size (a Robolectric WebView runs no script)
        assertTrue(Backend.read(Backend.ensure().baseUrl() + "/h5/news/1")
                .contains("function size(n) { document.body.style.fontSize = n + 'px'; }"));
    }

    @Test
    public void pageAsksToReadAloudThenPauseSpeedAndClose() throws Exception {
        NewsDetailActivity a = open("1");
        // the page's read-aloud link calls the bridge, as here
        assertTrue(Backend.read(Backend.ensure().baseUrl() + "/h5/news/1")
                .contains("<a href=\"javascript:imagelistner.playContent()\">朗读</a>"));
        // The page's link calls playContent on the bridge registered as "imagelistner"; here the
        // test invokes the same method by reflection on the bridge object's runtime class.
        Object bridge = shadowOf(body(a)).getJavascriptInterface("imagelistner");
        Method play = bridge.getClass().getMethod("playContent");
        play.invoke(bridge);
        VideoUi.waitFor(() -> a.findViewById(R.id.ll_bottom_id).getVisibility() == View.VISIBLE);
        // The shared synthesizer instance, queried below for its speaking state and speed
        // parameter.
        SpeechSynthesizer tts = SpeechSynthesizer.getSynthesizer();
        assertTrue(tts.isSpeaking());
        assertEquals("城区新建三座口袋公园本周开放", text(a, R.id.tv_title_id));

        click(a, R.id.img_play_id);  // pause
        assertFalse(tts.isSpeaking());

        click(a, R.id.tv_double_id);
        AlertDialog speeds = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(speeds);
        // The fourth speed (index 3) shows as "2.0X", is stored as "100" in SPUtil, is passed to
        // the synthesizer as its speed, and playback resumes.
        shadowOf(speeds).clickOnItem(3);
        assertEquals("2.0X", text(a, R.id.tv_double_id));
        assertEquals("100", SPUtil.getInstance().getSpeed());
        assertEquals("100", tts.getParameter("speed"));
        assertTrue(tts.isSpeaking());

        // the sleep timer counts minutes: five seconds on, the 5-minute timer still shows 5
        click(a, R.id.tv_time_id);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // A 5.5 s margin guarantees that more than five seconds pass; waitFor serves here only as
        // a wait.
        long until = System.currentTimeMillis() + 5500;
        VideoUi.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("5'", text(a, R.id.tv_time_id));

        // Closing stops speech and hides the bottom bar.
        click(a, R.id.img_close_id);
        assertFalse(tts.isSpeaking());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_id).getVisibility());
    }
}
