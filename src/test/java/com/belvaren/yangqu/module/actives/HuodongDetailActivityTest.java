/*
 * Opens the first activity from HuodongActivity as a logged-in user and checks each action of
 * HuodongDetailActivity. Like and collect each raise their count by one, comment opens the comment
 * screen with the activity's nid, and share to the wxhy target records the activity's share URL
 * through ShareSDK. Counts are read only after the screen has filled both labels, and each action
 * is checked before the next one is tapped.
 */
package com.belvaren.yangqu.module.actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.module.actives.activity.HuodongActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongDetailActivity;
import com.belvaren.yangqu.module.news.Readers;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

/** Job 62: an activity page — like, collect, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class HuodongDetailActivityTest {

    @Before
    public void setUp() {
        Backend.ensure();
    }

    @Test
    public void likeCollectCommentAndShareAnActivity() throws Exception {
        Readers.loggedIn();
        HuodongActivity list = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        Rows.later();
        RecyclerView rv = list.findViewById(R.id.recycler_list_id);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        Rows.first(rv, R.id.rl_id).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActiveListBean bean = (ActiveListBean) open.getSerializableExtra("bean");

        HuodongDetailActivity a = Robolectric.buildActivity(HuodongDetailActivity.class, open).setup().get();
        // The WebView must load the bean's URL.
        assertEquals(bean.getUrl(), shadowOf((android.webkit.WebView) a.findViewById(R.id.webview_id)).getLastLoadedUrl());
        TextView praises = a.findViewById(R.id.praise_number_tx);
        TextView favs = a.findViewById(R.id.collection_number_tx);
        // Both labels stay empty until the counts load; parsing before that would throw
        // NumberFormatException on an empty string.
        Backend.waitFor(() -> !praises.getText().toString().isEmpty() && !favs.getText().toString().isEmpty());
        int p0 = Integer.parseInt(praises.getText().toString());
        int f0 = Integer.parseInt(favs.getText().toString());

        a.findViewById(R.id.ll_newdetail_praise).performClick();
        // Each tap adds exactly one, so a count of 7 must read 8.
        Backend.waitFor(() -> praises.getText().toString().equals(String.valueOf(p0 + 1)));

        a.findViewById(R.id.ll_newdetail_collection).performClick();
        Backend.waitFor(() -> favs.getText().toString().equals(String.valueOf(f0 + 1)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ll_newdetail_comments).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertTrue(comments.getComponent().getClassName().endsWith("CommentActivity"));
        // The comment screen receives the activity's nid.
        assertEquals(bean.getNid(), comments.getStringExtra("nid"));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a second click before the looper runs
        a.findViewById(R.id.ll_newdetail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Empties the record of sent shares before the tap, so the first entry afterwards is this
        // share.
        ShareSDK.clearSent();
        share.findViewById(R.id.ll_wxhy).performClick();
        Backend.waitFor(() -> !ShareSDK.sent().isEmpty());
        // The shared link must be the bean's share URL.
        assertEquals(bean.getShareUrl(), ShareSDK.sent().get(0).url);
    }
}
