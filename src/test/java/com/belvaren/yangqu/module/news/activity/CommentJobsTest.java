/*
 * Drives the comment flows around news articles. It covers collecting an article, posting a
 * comment and opening its thread to reply and like, guests being sent to LoginActivity, paging
 * fifteen rows at a time, and reporting a comment's author through a popup and a picker dialog.
 * Helpers open an article, follow its comments button into CommentActivity, find a comment row by
 * its exact text, and click a view by its text inside a view tree. Most tests register a fresh
 * user, seed or read comments on the backend, and then wait for visible counters or toasts.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25-28: collect an article, comment on it, reply to / like a comment, report a comment's author. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    /**
     * The bean carries the nid and rtype "1". The method returns only once the collection counter
     * has text, so callers can parse it straight away.
     */
    private static NewsDetailActivity article(String nid) {
        NewsBean nb = new NewsBean();
        nb.setNid(nid);
        nb.setRtype("1");
        Intent i = new Intent().putExtra("newbean", nb);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, i).setup().get();
        TextView favs = a.findViewById(R.id.collection_number_tx);
        Backend.waitFor(() -> favs.getText().length() > 0);
        return a;
    }

    @Test
    public void collectTogglesTheArticleCount() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        NewsDetailActivity a = article("3");
        TextView favs = a.findViewById(R.id.collection_number_tx);
        // The count is relative to the server's current state. Collecting adds one, and a second
        // tap returns to this value.
        int before = Integer.parseInt(favs.getText().toString());
        a.findViewById(R.id.ll_newdetail_collection).performClick();
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before + 1), favs.getText().toString());
        a.findViewById(R.id.ll_newdetail_collection).performClick();
        Backend.waitFor(() -> "收藏取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before), favs.getText().toString());
    }

    /**
     * The comments button must start CommentActivity. Its recorded intent is reused to build the
     * activity, so the nid passes through unchanged.
     */
    private static CommentActivity commentsOf(NewsDetailActivity a) {
        a.findViewById(R.id.ll_newdetail_comments).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommentActivity.class, next).setup().get();
    }

    /**
     * Lays out each row in turn through Readers.row and matches tv_content_comm exactly. Rows
     * without a view holder or without that view are skipped, and -1 means no row matched.
     */
    private static int rowWith(RecyclerView list, String text) {
        RecyclerView.Adapter ad = list.getAdapter();
        for (int i = 0; i < ad.getItemCount(); i++) {
            View row = Readers.row(list, i);
            TextView t = row == null ? null : row.findViewById(R.id.tv_content_comm);
            if (t != null && text.equals(t.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void commentThenReplyAndLikeIt() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        CommentActivity c = commentsOf(article("2"));
        RecyclerView list = c.findViewById(R.id.ptrlistview_activity_collection);
        // nanoTime makes the text unique, so rowWith finds this comment and not an older one on
        // article 2.
        String text = "评论" + System.nanoTime();
        c.et_send.setText(text);
        c.tv_send.performClick();
        Backend.waitFor(() -> rowWith(list, text) >= 0);

        // job 27: open the thread, reply, like
        Readers.row(list, rowWith(list, text)).findViewById(R.id.item_comm).performClick();
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        CommentDetailActivity d = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
        TextView edit = d.findViewById(R.id.fabu_edit);
        edit.setText("回复内容");
        d.findViewById(R.id.fabu_bu).performClick();
        RecyclerView replies = d.findViewById(R.id.reply_list);
        // The comment is new, so exactly one reply is expected after sending. That reply starts at
        // "0" likes, and one tap must make it "1".
        Backend.waitFor(() -> replies.getAdapter().getItemCount() == 1);
        TextView likes = d.findViewById(R.id.tv_dianzan_comm);
        assertEquals("0", likes.getText().toString());
        d.findViewById(R.id.ll_dianzan).performClick();
        Backend.waitFor(() -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void aGuestWhoLikesOrRepliesIsSentToLogin() throws Exception {
        // A user is registered only to post a comment directly on article 401. The user is then
        // cleared, so the activity runs as a guest.
        String uid = Readers.loggedIn().getUid();
        Backend.post("Comment/submit", "nid", "401", "uid", uid, "content", "游客看到的评论");
        SPUtil.getInstance().setUser(null);
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("nid", "401")).setup().get();
        RecyclerView list = c.findViewById(R.id.ptrlistview_activity_collection);
        Backend.waitFor(() -> rowWith(list, "游客看到的评论") >= 0);
        View row = Readers.row(list, rowWith(list, "游客看到的评论"));
        row.findViewById(R.id.ll_dianzan).performClick();
        // A guest's like must start LoginActivity instead of sending anything.
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.item_comm).performClick();
        CommentDetailActivity d = Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(c).getNextStartedActivity()).setup().get();
        d.findViewById(R.id.ll_dianzan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        ((TextView) d.findViewById(R.id.fabu_edit)).setText("回复内容");
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes one tap per frame
        d.findViewById(R.id.fabu_bu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsPageFifteenThenTheRest() throws Exception {
        String uid = Readers.loggedIn().getUid();
        // Eighteen distinct comments, 第0条 to 第17条, are posted to article 402. The first page shows
        // 15, and scrolling to the end appends the remaining 3.
        for (int i = 0; i < 18; i++) {
            Backend.post("Comment/submit", "nid", "402", "uid", uid, "content", "第" + i + "条");
        }
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("nid", "402")).setup().get();
        RecyclerView list = c.findViewById(R.id.ptrlistview_activity_collection);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() == 15);
        // scrolling to the end asks for page 2, whose 3 rows are appended
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The large offset scrolls the 1080×1920 list to its bottom, which triggers the request
        // for the next page.
        list.scrollBy(0, 100000);
        Backend.waitFor(() -> adapter.getData().size() == 18);
        Set<String> texts = new HashSet<>();
        for (Object o : adapter.getData()) {
            texts.add(((CommBean) o).getContent());
        }
        // Eighteen distinct texts prove the two pages neither overlap nor repeat rows.
        assertEquals(18, texts.size());
    }

    @Test
    public void reportACommentsAuthor() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        CommentActivity c = commentsOf(article("1"));
        RecyclerView list = c.findViewById(R.id.ptrlistview_activity_collection);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A long press on the first comment opens a PopupWindow whose tv_report item opens the
        // reason picker.
        Readers.row(list, 0).findViewById(R.id.tv_content_comm).performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        pop.getContentView().findViewById(R.id.tv_report).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Searches the dialog's whole view tree for the 确定 button, because its id is not used
        // here.
        click(picker.getWindow().getDecorView(), "确定");
        Backend.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Searches depth first and clicks the first TextView with exactly this text. If performClick
     * returns false, the search goes on to later views, and the method returns false when nothing
     * was clicked.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
