/*
 * Runs the 问吧 flows as one test because each step builds on the last. The topic posted through
 * SendQuestionActivity is the one later listed under 我的话题, commented on, liked, and shown first in
 * the 推荐 feed's strip. Each screen is built by hand from the intent its predecessor started,
 * captured with getNextStartedActivity. The helper list waits for a screen's async load, titles
 * reads topic titles off a BaseQuickAdapter, and click runs a click's posted work on the main
 * looper. The logged-in user is cleared at the end.
 */
package com.belvaren.yangqu.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.news.NewsTabs;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.zhengwu.activity.SendQuestionActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenBaDetailActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenBaListActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenDaWodeActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenDaguangchangActivity;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 73-76: 问吧 topics (also from the 推荐 feed's strip and its 更多) and the question plaza, posting a topic, reading/commenting/liking one, my topics. */
@RunWith(RobolectricTestRunner.class)
public class WenbaJobsTest {

    @Test
    public void browsePostReadCommentLikeAndFindUnderMine() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        // Job 73: the 问吧 list (tid 13) under its header, and the plaza (tid 14).
        WenBaListActivity wenba = Robolectric.buildActivity(WenBaListActivity.class).setup().get();
        BaseQuickAdapter topics = list(wenba);
        assertTrue(titles(topics).contains("小区停车难怎么解决？"));
        // ll_2_id only starts an intent; Robolectric does not launch it, so the plaza is built
        // from the captured intent next.
        click(wenba.findViewById(R.id.ll_2_id));
        WenDaguangchangActivity plaza = Robolectric.buildActivity(WenDaguangchangActivity.class,
                shadowOf(wenba).getNextStartedActivity()).setup().get();
        // The plaza is expected to hold exactly one seeded topic, so the whole list is compared.
        assertEquals(Arrays.asList("周末带孩子去哪里玩？"), titles(list(plaza)));

        // Job 74: 我要提问 with a cropped cover, under the column 问答达人 (tid 13).
        click(wenba.findViewById(R.id.ll_3_id));
        SendQuestionActivity send = Robolectric.buildActivity(SendQuestionActivity.class,
                shadowOf(wenba).getNextStartedActivity()).setup().get();
        // With every field empty, the title check fails first; the cover check shows only once
        // title and content are filled.
        click(send.findViewById(R.id.tv_commit_id));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // Appending the uid ties the title to this user, e.g. uid 5 gives 菜市场几点开门？5.
        String title = "菜市场几点开门？" + me.getUid();
        ((EditText) send.findViewById(R.id.et_title_id)).setText(title);
        ((EditText) send.findViewById(R.id.et_content_id)).setText("周末早上想去买菜");
        click(send.findViewById(R.id.tv_commit_id));
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());
        click(send.findViewById(R.id.ll_type_id));
        // The column chooser is an AlertDialog; item 0 is clicked through its ListView, and the
        // chosen name must then show in tv_type.
        android.widget.ListView columns = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        columns.performItemClick(columns.getAdapter().getView(0, null, columns), 0, 0);
        assertEquals("问答达人", ((TextView) send.findViewById(R.id.tv_type)).getText().toString());
        // The album (img_update_id) hands the picked file to the crop screen, which answers here.
        send.startPhotoZoom(VideoUi.picture("cover.png"));
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                VideoUi.cropped(VideoUi.picture("cropped.png")));
        click(send.findViewById(R.id.tv_commit_id));
        // The screen finishes only after the post has been handled, so the toast checked next is
        // the post's result.
        Backend.waitFor(send::isFinishing);
        assertEquals("提交成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // onRefresh is called with the screen's own layout; the looper is advanced 2.1 s so the
        // delayed reload is sent before waiting for the new title.
        wenba.onRefresh((com.scwang.smartrefresh.layout.api.RefreshLayout) wenba.findViewById(R.id.swipe_id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Backend.waitFor(() -> titles(topics).contains(title));

        // Job 76: 我的话题 in the personal centre lists it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bottom_myll));
        // The fragment manager holds several fragments; the loop keeps the last whose view
        // contains rl_huati_id. If none does, wode stays null and the next line fails.
        Fragment wode = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            wode = f.getView() != null && f.getView().findViewById(R.id.rl_huati_id) != null ? f : wode;
        }
        click(wode.getView().findViewById(R.id.rl_huati_id));
        WenDaWodeActivity mine = Robolectric.buildActivity(WenDaWodeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BaseQuickAdapter myTopics = list(mine);
        // My topics must hold only the topic posted above.
        assertEquals(Arrays.asList(title), titles(myTopics));

        // Job 75: open it, comment and like.
        RecyclerView rv = mine.findViewById(R.id.recycler_list_id);
        click(Readers.row(rv, 0).findViewById(R.id.rl_id));
        Intent open = shadowOf(mine).getNextStartedActivity();
        WenbaDetailBean bean = (WenbaDetailBean) open.getSerializableExtra("bean");
        WenBaDetailActivity detail = Robolectric.buildActivity(WenBaDetailActivity.class, open).setup().get();
        assertEquals("回复", ((TextView) detail.findViewById(R.id.tv_replay_id)).getText().toString());
        // Built from the bean's topic URL, the uid and the device id, e.g. …/uid/7/device/<uuid>.
        String url = bean.getTopicurl() + "/uid/" + me.getUid() + "/device/" + DeviceUtils.getMyUUID(detail);
        // The X5 WebView's getView returns the platform WebView that the shadow can read.
        assertEquals(url, shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                detail.findViewById(R.id.webiew_id)).getView()).getLastLoadedUrl());
        click(detail.findViewById(R.id.ll_id_2));
        // The reply box is a PopupWindow, fetched as the application's latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.zq_reply_et_content)).setText("早上六点就开了");
        click(pop.getContentView().findViewById(R.id.zq_reply_tv_send));
        // Success shows only as a toast once the reply arrives, so the wait polls the latest
        // toast.
        Backend.waitFor(() -> "您的话题已成功提交，请刷新查看".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the page back proves the comment was stored, not just acknowledged.
        assertTrue(Backend.read(url).contains("早上六点就开了"));
        click(detail.findViewById(R.id.ll_id_3));
        Backend.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.ll_id_3));   // a second like is refused and not counted
        // No toast is awaited for the refused like; the short sleep gives its request time before
        // the counts below are read.
        Thread.sleep(300);
        click(detail.findViewById(R.id.ll_id_1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the share sheet
        mine.onRefresh((com.scwang.smartrefresh.layout.api.RefreshLayout) mine.findViewById(R.id.swipe_id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After the refresh the topic must show one answer, the comment; a praise count of 1
        // rather than 2 shows the second like was not counted.
        Backend.waitFor(() -> "1".equals(((WenbaDetailBean) myTopics.getData().get(0)).getAnswernum()));
        assertEquals("1", ((WenbaDetailBean) myTopics.getData().get(0)).getPraisenum());

        // Jobs 73 and 75 from the news feed: its 问吧 strip lists the topics, newest first, and a tap opens one.
        NewsTabs tabs = NewsTabs.open();
        RecyclerView feed = tabs.select("推荐").getView().findViewById(R.id.city_item_recycleView);
        // The feed loads asynchronously; the strip's card rl_root_id exists only once its data is
        // in.
        VideoUi.waitFor(() -> VideoUi.find(feed, R.id.rl_root_id) != null);
        View card = VideoUi.find(feed, R.id.rl_root_id);
        // The card's parent is the strip's RecyclerView; the first title in its adapter must be
        // the new topic.
        assertEquals(title, titles((BaseQuickAdapter) ((RecyclerView) card.getParent()).getAdapter()).get(0));
        click(card);
        Intent fromFeed = shadowOf(tabs.host).getNextStartedActivity();
        assertEquals(WenBaDetailActivity.class.getName(), fromFeed.getComponent().getClassName());
        assertEquals(title, ((WenbaDetailBean) fromFeed.getSerializableExtra("bean")).getTitle());
        // 更多 on the strip's row, looked up again: the row seen before the tap is no longer one of the feed's
        click(((View) VideoUi.find(feed, R.id.rl_root_id).getParent().getParent()).findViewById(R.id.ll_more_id));
        assertEquals(WenBaListActivity.class.getName(),
                shadowOf(tabs.host).getNextStartedActivity().getComponent().getClassName());
        SPUtil.getInstance().setUser(null);
    }

    /** The list adapter of a 问吧 screen after its delayed first load answered. */
    private static BaseQuickAdapter list(Activity screen) {
        // Advances the looper 300 ms so the delayed first load is sent, then waits until the
        // adapter has rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rv = screen.findViewById(R.id.recycler_list_id);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        return adapter;
    }

    private static java.util.List<String> titles(BaseQuickAdapter adapter) {
        java.util.List<String> out = new ArrayList<>();
        for (Object o : adapter.getData()) {
            // Each row must be a WenbaDetailBean; any other type throws ClassCastException.
            out.add(((WenbaDetailBean) o).getTitle());
        }
        return out;
    }

    private static void click(View v) {
        // performClick returns false when the view has no click listener, so a wrong or inert view
        // fails here; idling then runs what the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
