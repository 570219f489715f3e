/*
 * Covers the invite screen MyShareActivity. It tests listing invitees with the user's code and
 * count in the list header, sharing an invite link, and opening the ranking page. It also tests
 * the logged-out state, entering an invitation code once, and leaving while loads are pending.
 * Tests build state through the Users and Backend helpers. They open the screen either from the
 * user tab with Users.open or directly with Robolectric, then wait on adapters, text views or
 * toasts. Header views are looked up only after laidOut has measured and laid out the list.
 */
package com.belvaren.yangqu.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.MyInviteBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.MyShareActivity;
import com.belvaren.yangqu.module.personal.acticity.WebViewActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Jobs 94 and 95: invite friends and the invite ranking, enter an invitation code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void listsMyInviteesSharesMyCodeAndOpensTheRanking() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        JsonObject friend = Users.register(Users.phone(), "secret1");
        // The newly registered friend submits my code, which makes the friend my one invitee.
        Users.post("User/sendinvitedcode", "uid", friend.get("uid").getAsString(), "invitcode", me.getInvitcode());

        MyShareActivity share = Users.open(Users.openTab(), R.id.invite_usercenter_main, MyShareActivity.class);
        RecyclerView list = share.findViewById(R.id.myinvite_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Polling for exactly one entry also fails if the friend appears twice.
        Backend.waitFor(() -> adapter.getData().size() == 1);
        assertEquals(friend.get("nickname").getAsString(), ((MyInviteBean) adapter.getData().get(0)).getNickname());
        // laidOut returns the list itself, so header views are found by id inside the laid-out
        // list.
        View header = laidOut(list);
        assertEquals(me.getInvitcode(), ((TextView) header.findViewById(R.id.mycode)).getText().toString());
        assertEquals("1位好友成功注册", ((TextView) header.findViewById(R.id.myinvitecount)).getText().toString());

        ShareSDK.clearSent();
        header.findViewById(R.id.goinvite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog's ll_wxhy entry shares to Wechat. The idle lets the send be recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wxhy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShareSDK.Sent> sent = ShareSDK.sent();
        assertEquals(Wechat.NAME, sent.get(0).platform);
        // The shared link must end with the uid and invitcode query pair. The Sent record is
        // printed in the failure message.
        assertTrue(sent.get(0).toString(), sent.get(0).url.endsWith("uid=" + me.getUid() + "&invitcode=" + me.getInvitcode()));

        header.findViewById(R.id.gopaihang).performClick();
        Intent next = shadowOf(share).getNextStartedActivity();
        WebViewActivity rank = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        String url = shadowOf((WebView) rank.findViewById(R.id.webview_id)).getLastLoadedUrl();
        // The ranking URL is the backend base URL plus the rank path and my uid. Backend.read
        // checks that the served page lists me with one invitee.
        assertEquals(Backend.ensure().baseUrl() + "/jhxtapi/app/User/inviteRank/uid/" + me.getUid(), url);
        assertTrue(Backend.read(url).contains(me.getNickname() + " 邀请 1 人"));
    }

    @Test
    public void leavingWhileTheListLoadsOrAPullWaits() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        ActivityController<MyShareActivity> open = Robolectric.buildActivity(MyShareActivity.class).setup();
        ViewPager pages = open.get().findViewById(R.id.invitepager);
        ((OnRefreshListener) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0))
                .onRefresh(open.get().findViewById(R.id.myinvite_srl));
        // Destroying right away means both answers arrive after the views are gone.
        open.pause().stop().destroy();
        // the first page's answer, then the pull's delayed reload, reach a page whose views are gone;
        // a crash in a main-thread callback goes to the thread's handler, as on a phone
        List<Throwable> crashes = new java.util.ArrayList<>();
        // Collecting uncaught exceptions on this thread turns a crash in a main-looper callback
        // into a recorded failure instead of a lost one.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Real sleeps give network answers time to arrive from other threads. The looper idles
            // then run their callbacks, including the pull's delayed reload within three seconds.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The handler is reset in finally so later tests on this thread are not affected.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing against "[]" prints any collected crashes in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void loggedOutInvitePageOffersLogin() {
        Backend.ensure();
        SPUtil.getInstance().setUser(null);
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the screen logged out shows the 未登录 toast after the idle.
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        View header = laidOut(share.findViewById(R.id.myinvite_rv));
        // With no user, the invite button is hidden and the header offers gologin instead.
        assertEquals(View.GONE, header.findViewById(R.id.goinvite).getVisibility());
        header.findViewById(R.id.gologin).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entersAnInvitationCodeOnce() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        MyShareActivity share = Users.open(Users.openTab(), R.id.invite_usercenter_main, MyShareActivity.class);
        share.findViewById(R.id.inputcoderl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText code = share.findViewById(R.id.inputcodeet);
        View submit = share.findViewById(R.id.inputsubmit);

        submit.performClick();
        // An empty code is rejected locally by toast before any request.
        assertEquals("请输入邀请码再试", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        code.setText("ZZZZZZ");
        submit.performClick();
        // An unknown code is rejected by the backend, which reports back through a toast.
        Backend.waitFor(() -> "邀请码失效".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("ab12cd");
        submit.performClick();
        TextView inviter = share.findViewById(R.id.invited_name);
        // A valid code shows the inviter's name and hides the code input.
        Backend.waitFor(() -> "阳区小编".equals(inviter.getText().toString()));
        assertEquals(View.GONE, code.getVisibility());
        // the inviter's list counts me; opened again, the page shows who invited me instead of the input
        assertTrue(Users.post("User/myinvitelist/uid", "uid", "1").get("inviteinfo").toString()
                .contains(me.getNickname()));
        // A fresh screen loads the inviter again from the backend, so the input stays hidden
        // across openings.
        MyShareActivity again = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        TextView shown = again.findViewById(R.id.invited_name);
        Backend.waitFor(() -> "阳区小编".equals(shown.getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.inputcodeet).getVisibility());
    }

    private static View laidOut(RecyclerView list) {
        // Measuring and laying out the list lets the RecyclerView create its rows, so the header's
        // views exist before lookup.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
