/*
 * Drives the Q&A screens under Robolectric against the backend. Each test starts from
 * Readers.loggedIn, builds an activity, taps views through click, reaches list data through list
 * and rowWith, and uses Backend.waitFor to poll until network results reach adapters, toasts or
 * text views. A tap never launches the next screen by itself: each test pops the started Intent
 * from the shadow of the launching activity and builds the next activity from it, so its extras
 * carry over. Three of the four tests clear the stored user at their end.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.hudong.DarenBean;
import com.belvaren.yangqu.model.hudong.WendaItemBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.news.view.TopViewMain;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Jobs 69-72: community Q&A lists, asking with photos, reading/answering/liking a question, experts. */
@RunWith(RobolectricTestRunner.class)
public class WendaJobsTest {

    @Test
    public void browseAskWithPhotosAndFindItUnderMine() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        // The function menu's 互动 entry opens the Q&A screen for a logged-in user.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The function menu comes from the view of TopViewMain.instance(host), so a bare Activity
        // is enough to host it.
        RecyclerView menu = (RecyclerView) TopViewMain.instance(host).getView().findViewById(R.id.function_list);
        // rowWith finds the menu row whose text contains "互动" and clicks that row's
        // R.id.function_root child, not the row itself.
        click(rowWith(menu, "互动", R.id.function_root));
        // getNextStartedActivity pops the Intent recorded by the click. Building the Q&A activity
        // from it keeps whatever extras the menu set.
        Intent open = shadowOf(host).getNextStartedActivity();
        Hudong_Wenda_Activity wenda = Robolectric.buildActivity(Hudong_Wenda_Activity.class, open).setup().get();
        ViewPager pager = wenda.findViewById(R.id.wenda_pager);
        // The fragment returned here must already have a view, because list reads getView from it
        // and would throw a NullPointerException otherwise.
        Fragment hot = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        BaseQuickAdapter list = list(hot);
        // The list fills after an asynchronous load, so the poll must come before the first item
        // is read. The first hot item is the backend's seeded question.
        Backend.waitFor(() -> !list.getData().isEmpty());
        assertEquals("孩子入学需要准备哪些材料？", ((WendaItemBean) list.getData().get(0)).getTitle());
        // The header's expert strip shows the replacement's experts.
        RecyclerView experts = hot.getView().findViewById(R.id.daren_top_list);
        // The expert strip has its own adapter and load, so it gets its own wait instead of
        // relying on the list's.
        Backend.waitFor(() -> experts.getAdapter().getItemCount() > 0);
        assertEquals("教育局 刘老师", ((DarenBean) ((BaseQuickAdapter) experts.getAdapter()).getData().get(0)).getNickname());

        // 提问: a question with a photo picked in the album.
        click(wenda.findViewById(R.id.add_newwenda));
        HudongFabuActivity fabu = Robolectric.buildActivity(HudongFabuActivity.class,
                shadowOf(wenda).getNextStartedActivity()).setup().get();
        // Publishing with both fields empty reports the title first. Publishing again with only
        // the title set reports the content. This pins the order of the checks: title, then
        // content.
        click(fabu.findViewById(R.id.fabu_tv));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // Adding the uid ties the title to this user, so the match in the mine list below is
        // against this run's question.
        String title = "社保卡怎么补办？" + me.getUid();
        ((EditText) fabu.findViewById(R.id.title_edit)).setText(title);
        click(fabu.findViewById(R.id.fabu_tv));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) fabu.findViewById(R.id.question_content)).setText("丢了，去哪里办？");
        // Camera and storage are granted before the tap on the photo slot, so the tap can go
        // straight to the picker Intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BGASortableNinePhotoLayout photos = fabu.findViewById(R.id.my_photoselector);
        click(Readers.row(photos, 0));
        // Idling runs work the tap posted to the main looper, so the picker Intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(fabu).getNextStartedActivity();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult delivers RESULT_OK with the Intent built by VideoUi.picked to the ask
        // screen's result handling, which should leave exactly one photo in the layout.
        shadowOf(fabu).receiveResult(picker, Activity.RESULT_OK, VideoUi.picked(VideoUi.picture("ask.png")));
        assertEquals(1, photos.getItemCount());
        click(fabu.findViewById(R.id.fabu_tv));
        // Publishing uploads and posts over the network. The ask screen finishing is the only sign
        // of success checked, so the test polls isFinishing.
        Backend.waitFor(fabu::isFinishing);

        // 我的问答 lists it, with the uploaded photo served back by the replacement.
        click(wenda.findViewById(R.id.wenda_my_root));
        // Tapping the mine tab moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        Fragment mine = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        ((OnRefreshListener) mine).onRefresh(null);
        BaseQuickAdapter myList = list(mine);
        Backend.waitFor(() -> !myList.getData().isEmpty());
        // The newest question is expected at index 0.
        WendaItemBean asked = (WendaItemBean) myList.getData().get(0);
        assertEquals(title, asked.getTitle());
        assertEquals(1, asked.getHeadpic().size());
        // Opening the photo URL proves the uploaded file is served. read returns -1 on an empty
        // stream, so a result of at least 0 means at least one byte came back.
        try (InputStream in = new URL(asked.getHeadpic().get(0)).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // Clears the stored user so later tests do not inherit this login.
        SPUtil.getInstance().setUser(null);
    }

    @Test
    public void aPhotoThatFailsToUploadIsReportedAndNothingIsPosted() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // a file that is no picture decodes to nothing, as on a phone
        Backend.ensure();
        Readers.loggedIn();
        HudongFabuActivity fabu = Robolectric.buildActivity(HudongFabuActivity.class).setup().get();
        ((EditText) fabu.findViewById(R.id.title_edit)).setText("图片传不上去");
        ((EditText) fabu.findViewById(R.id.question_content)).setText("选的不是图片");
        // The file is empty but named .jpg, so it exists on disk yet decodes to nothing.
        java.io.File notAPicture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        java.nio.file.Files.write(notAPicture.toPath(), new byte[0]);
        ((BGASortableNinePhotoLayout) fabu.findViewById(R.id.my_photoselector))
                .setData(new java.util.ArrayList<>(java.util.Collections.singletonList(notAPicture.getPath())));
        click(fabu.findViewById(R.id.fabu_tv));
        // The second tap lands while the first publish is still running. The latest toast must
        // then be 正在上传, not a second post.
        click(fabu.findViewById(R.id.fabu_tv));
        assertEquals("正在上传", ShadowToast.getTextOfLatestToast());
        // The failure arrives asynchronously as the 上传失败 toast, and the screen must stay open.
        Backend.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!fabu.isFinishing());
    }

    @Test
    public void readAnswerLikeAndShareAQuestion() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        String title = "公积金怎么提取？" + me.getUid();
        // The question is created through the backend directly, skipping the ask screen.
        Backend.post("Ask/create", "uid", me.getUid(), "title", title, "content", "买房");
        Hudong_Wenda_Activity wenda = Robolectric.buildActivity(Hudong_Wenda_Activity.class).setup().get();
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) wenda.findViewById(R.id.wenda_pager)).getAdapter()).getItem(0);
        BaseQuickAdapter list = list(page);
        Backend.waitFor(() -> !list.getData().isEmpty());
        // The row is matched by the uid-suffixed title. Clicking its root starts
        // WendaDetailActivity with the row's bean under the extra "bean".
        click(rowWith(page.getView().findViewById(R.id.wenba_list), title, R.id.item_wenbalist_root));
        Intent open = shadowOf(wenda).getNextStartedActivity();
        WendaItemBean bean = (WendaItemBean) open.getSerializableExtra("bean");
        WendaDetailActivity detail = Robolectric.buildActivity(WendaDetailActivity.class, open).setup().get();
        // The detail screen loads the bean's detail_url with "/uid/" and the uid appended. For
        // example, "/h5/asks/1" and uid 7 give "/h5/asks/1/uid/7". The X5 WebView's getView is the
        // platform WebView whose shadow records that URL.
        assertEquals(bean.getDetail_url() + "/uid/" + me.getUid(), shadowOf((android.webkit.WebView)
                ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webview_id)).getView()).getLastLoadedUrl());
        assertTrue(Backend.read(bean.getDetail_url()).contains(title));

        // 评论: the input pop sends the answer; the counts come back from the replacement.
        click(detail.findViewById(R.id.img_back));
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.zq_reply_tv_send));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.zq_reply_et_content)).setText("带身份证去社保大厅");
        click(pop.getContentView().findViewById(R.id.zq_reply_tv_send));
        TextView comments = detail.findViewById(R.id.comment_number_tx);
        // contentEquals compares the CharSequence from getText without converting it. The count
        // only turns "1" after the backend answers.
        Backend.waitFor(() -> "1".contentEquals(comments.getText()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // 点赞 counts once per user.
        TextView likes = detail.findViewById(R.id.praise_number_tx);
        click(detail.findViewById(R.id.ll_newdetail_praise));
        Backend.waitFor(() -> "1".contentEquals(likes.getText()));
        click(detail.findViewById(R.id.ll_newdetail_praise));
        // Advancing 300 ms of main-looper time lets any delayed update from the second tap land
        // before the count is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Backend.waitFor(() -> "1".contentEquals(likes.getText()));

        // 分享 opens the share sheet with the question's share page.
        click(detail.findViewById(R.id.ll_newdetail_share));
        // Share shows a dialog, read as the latest dialog, which must also be showing.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // 热门 now puts the answered and liked question first.
        click(page.getView().findViewById(R.id.hot_tv));
        // Tapping hot_tv reloads the same adapter in hot order. The poll waits until this question
        // reaches index 0.
        Backend.waitFor(() -> title.equals(((WendaItemBean) list.getData().get(0)).getTitle()));
        SPUtil.getInstance().setUser(null);
    }

    @Test
    public void browseExpertsAndAnExpertsQuestions() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        Hudong_Wenda_Activity wenda = Robolectric.buildActivity(Hudong_Wenda_Activity.class).setup().get();
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) wenda.findViewById(R.id.wenda_pager)).getAdapter()).getItem(0);
        // list is called only for its idle, so the page's first load has started before the
        // more-experts tap.
        list(page);
        click(page.getView().findViewById(R.id.viewmore_daren));
        DarenListActivity experts = Robolectric.buildActivity(DarenListActivity.class,
                shadowOf(wenda).getNextStartedActivity()).setup().get();
        RecyclerView grid = experts.findViewById(R.id.wenba_list);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The expert row is matched by nickname, and its daren_item_root child is clicked to start
        // DarenDetailActivity.
        click(rowWith(grid, "教育局 刘老师", R.id.daren_item_root));
        Intent open = shadowOf(experts).getNextStartedActivity();
        DarenDetailActivity expert = Robolectric.buildActivity(DarenDetailActivity.class, open).setup().get();
        assertEquals("教育局 刘老师", ((TextView) expert.findViewById(R.id.daren_name)).getText().toString());
        ViewPager pager = expert.findViewById(R.id.daren_pager);
        // Page 0 of the expert pager is the newest-questions list.
        Fragment newest = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        BaseQuickAdapter questions = list(newest);
        Backend.waitFor(() -> !questions.getData().isEmpty());
        // Every question in the list must have a non-empty title.
        for (Object q : questions.getData()) {
            assertTrue(((WendaItemBean) q).getTitle().length() > 0);
        }
        assertEquals("孩子入学需要准备哪些材料？", ((WendaItemBean) questions.getData().get(0)).getTitle());
        SPUtil.getInstance().setUser(null);
    }

    /** Taps a view as a user does: one tap per frame (bound clicks ignore a second one in the same frame). */
    public static void click(View v) {
        // performClick returns false when the view has no click listener, so the assert fails on a
        // tap that does nothing. The idle then runs the work the tap posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapter of a Q&A list page, with its first load started. */
    static BaseQuickAdapter list(Fragment page) {
        // Idling first runs the fragment's pending main-thread work, which starts the load the
        // returned adapter will receive.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.wenba_list)).getAdapter();
    }

    /**
     * Scans rows in adapter order and returns the id child of the first row whose views contain
     * text. Rows that Readers.row gives as null are skipped. If no row matches, an AssertionError
     * naming the text is thrown. If the matching row lacks id, the result is null.
     */
    public static View rowWith(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Readers.row(list, i);
            if (row != null && hasText(row, text)) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Walks the view tree depth-first and matches on substring, so "互动" also matches a TextView
     * reading "互动问答".
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
