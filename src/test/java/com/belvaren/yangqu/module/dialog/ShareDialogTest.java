/*
 * Checks that sharing an article through ShareDialog sends exactly one WeChat friends share
 * carrying the article's title and its /h5/news link. It also checks that the server's share count
 * for the article rises afterwards. article() reads the newsinfo data object from the backend and
 * is used both for the snapshot before sharing and for polling the count afterwards.
 */
package com.belvaren.yangqu.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Job 8: article → share button → ShareDialog → a platform: the share goes out and the server counts it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** The article as the server now holds it. */
    public static JsonObject article(String nid) throws Exception {
        // Backend.read gets the URL plus a nid key-value pair. The data object of the reply holds
        // fields such as title and sharecount.
        String body = Backend.read(Backend.ensure().baseUrl() + "/news/newsinfo", "nid", nid);
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void sharingAnArticleSendsItAndCountsIt() throws Exception {
        Backend.ensure();
        // The snapshot is taken before the activity opens, so later checks compare against the
        // server state from before the share.
        JsonObject before = article("1");
        NewsBean bean = new NewsBean();
        bean.setNid("1");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("newbean", bean).putExtra("nid", "1")).setup().get();
        // The share button does nothing until the article has loaded.
        Backend.waitFor(() -> {
            // The click is repeated on each check because the button opens nothing until the
            // article has loaded.
            activity.findViewById(R.id.ll_newdetail_share).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        ShareSDK.clearSent();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wxhy).performClick();
        Backend.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        List<ShareSDK.Sent> sent = ShareSDK.sent();
        assertEquals(1, sent.size());
        assertEquals(Wechat.NAME, sent.get(0).platform);
        assertEquals(before.get("title").getAsString(), sent.get(0).title);
        // The URL is passed as the assertion message, so a failure shows the address that was
        // actually sent.
        assertTrue(sent.get(0).url, sent.get(0).url.endsWith("/h5/news/1"));
        int shares = before.get("sharecount").getAsInt();
        // shares is an effectively final copy for the lambda. The wait ends once the server count
        // exceeds the snapshot.
        Backend.waitFor(() -> article("1").get("sharecount").getAsInt() > shares);
    }
}
