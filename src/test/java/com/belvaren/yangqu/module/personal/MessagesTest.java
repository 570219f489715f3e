/*
 * Drives the personal centre's message screens under Robolectric against the running backend. Each
 * test calls Backend.ensure, logs a reader in, seeds data through the backend API and then works
 * the real views. The first test pages through the notice list and pull-refreshes it. It then has
 * a new user reply to my comment, answers through the reply dialog and checks the answer in that
 * user's own messages. The second test follows a tap on a reply row to the replying user's home
 * page. Both tests share the helpers: replyToMe builds the comment and reply, data reads an
 * adapter's list, and row forces a layout so row views exist.
 */
package com.belvaren.yangqu.module.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.usercenter.MessageBean;
import com.belvaren.yangqu.model.usercenter.NotifyBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.MessageActivity;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.module.personal.fragment.MessageFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs 93 and 103: notifications and replies to me, another user's home page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void showsNoticesAndRepliesToMyCommentsAndAnswersThem() throws Exception {
        // The screens request data from the backend during setup, so it must be running before any
        // screen is built.
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        WodeFragment wode = Users.openTab();
        // Users.open asserts that the tap started MessageActivity and builds the activity from
        // that same intent, so the screen gets the extras the tap gave it.
        MessageActivity notices = Users.open(wode, R.id.dingyue_usercenter_main, MessageActivity.class);
        RecyclerView noticeList = notices.findViewById(R.id.recycler_message);
        // 17 notices: page 1 holds 15, the end of the list brings the other 2, each once
        Backend.waitFor(() -> data(noticeList).size() == 15);
        assertEquals("欢迎使用阳区客户端，签到可获得积分。", ((NotifyBean) data(noticeList).get(0)).getContent());
        // Measuring and laying out gives the RecyclerView attached children; without them the
        // scroll below has nothing to move and the load-more trigger never fires.
        row(noticeList);
        noticeList.scrollBy(0, 100000);
        // 15 from page 1 plus 2 from page 2 make 17.
        Backend.waitFor(() -> data(noticeList).size() == 17);
        Set<String> texts = new HashSet<>();
        for (Object n : data(noticeList)) {
            texts.add(((NotifyBean) n).getContent());
        }
        // 17 distinct texts in 17 rows shows that page 2 repeated nothing from page 1 and that no
        // row was added twice.
        assertEquals(17, texts.size());
        // a pull reloads page 1 and the header goes back up
        noticeList.scrollToPosition(0);
        // row needs position 0 laid out, and it fails on a null holder otherwise, hence the scroll
        // back to the top just before it.
        row(noticeList);
        View pull = notices.findViewById(R.id.swipe_layout);
        // A drag at x 500 from y 100 down to 900, 800 pixels in all, which the swipe layout reads
        // as a pull to refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 500, e[1], 0));
        }
        // A refresh replaces the list rather than appending to it, so the size falls from 17 back
        // to 15.
        Backend.waitFor(() -> data(noticeList).size() == 15);
        // One second of main-looper time lets the header's return animation finish before its
        // offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, noticeList.getTranslationY(), 0f);

        String other = replyToMe(me, "说得对").get("uid").getAsString();
        MessageFragment replies = MessageFragment.newInstance();
        VideoUi.host(replies);
        RecyclerView list = replies.getView().findViewById(R.id.recycler_message);
        // The test expects exactly one row, the reply just made.
        Backend.waitFor(() -> data(list).size() == 1);
        assertEquals("说得对", ((MessageBean) data(list).get(0)).getReply());

        row(list).findViewById(R.id.reply_message).performClick();
        // Idling runs the posted work that shows the reply dialog before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reply)).setText("谢谢支持");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        Backend.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the answer reaches the other user's replies
        JsonObject theirs = Users.post("User/mymessages", "uid", other);
        // Only the first entry is checked, so this relies on the server listing the newest reply
        // first.
        assertEquals("谢谢支持", theirs.getAsJsonArray("data").get(0).getAsJsonObject().get("reply").getAsString());
    }

    @Test
    public void opensTheReplyingUsersHomePage() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        JsonObject other = replyToMe(me, "我也这么想");
        MessageFragment replies = MessageFragment.newInstance();
        VideoUi.host(replies);
        RecyclerView list = replies.getView().findViewById(R.id.recycler_message);
        Backend.waitFor(() -> data(list).size() == 1);

        // Tapping the row's container, not its reply button, opens the replier's home page.
        row(list).findViewById(R.id.ll_item_message).performClick();
        // Robolectric only records the intent, so the test builds the activity from it.
        Intent next = shadowOf(replies.getActivity()).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), next.getComponent().getClassName());
        PersonPageActivity page = Robolectric.buildActivity(PersonPageActivity.class, next).setup().get();
        RecyclerView stream = page.findViewById(R.id.ptrlistview_activity_collection);
        Backend.waitFor(() -> !data(stream).isEmpty());
        CommBean comment = (CommBean) data(stream).get(0);
        assertEquals(other.get("uid").getAsString(), comment.getUid());
        // The first item in the stream is the reply itself, with its text under
        // getData().getComment().
        assertEquals("我也这么想", comment.getData().getComment());
        TextView title = page.findViewById(R.id.title_toolbar);
        // The toolbar title is set after a separate load, so it is polled.
        Backend.waitFor(() -> other.get("nickname").getAsString().equals(title.getText().toString()));
    }

    /** I comment on an article and a new user replies to it; returns the new user. */
    private static JsonObject replyToMe(UserBean me, String reply) throws Exception {
        Users.post("Comment/submit", "uid", me.getUid(), "nid", "501", "content", "我的看法");
        String cid = Users.post("Comment/getMyComments", "uid", me.getUid()).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("cid").getAsString();
        // Users.phone gives a new number on each call, so registration does not collide with an
        // existing account.
        JsonObject other = Users.register(Users.phone(), "secret1");
        // Passing cid makes this submit a reply to my comment, not a new comment on the article.
        Users.post("Comment/submit", "uid", other.get("uid").getAsString(), "nid", "501", "cid", cid, "content", reply);
        return other;
    }

    private static List<?> data(RecyclerView list) {
        // Returns the adapter's live list, so waitFor lambdas see rows as they arrive; any adapter
        // that is not a BaseQuickAdapter makes the cast fail.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list) {
        // A fixed 1080 by 1920 layout, because the view is never attached to a real window.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Returns the view of row 0; if that row is not laid out, the holder is null and this
        // throws.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
