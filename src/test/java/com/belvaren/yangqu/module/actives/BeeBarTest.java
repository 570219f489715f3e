/*
 * Exercises the BeeBar screens through Robolectric against the test backend. It opens a post from
 * the rental tab of HuodongActivityNew, likes and comments on it in BeeBarDetailActivity, follows
 * the poster link from the page's HTML, and publishes a rental post with one photo in
 * FabuZufangActivity. The list helper picks the rental tab's fragment and waits until its adapter
 * has rows; both the reading test and the publishing test go through it. Any text a test posts
 * gets a nanoTime suffix, so a later search of the server's page or list matches only this run's
 * entry.
 */
package com.belvaren.yangqu.module.actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.module.actives.activity.BeeBarDetailActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongActivityNew;
import com.belvaren.yangqu.module.actives.adapter.FragmentHuodongAdapter;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.module.zhengwu.activity.FabuZufangActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** Jobs 67, 68: BeeBar posts (read, like, comment, the poster's page) and publishing a classified post with photos. */
@RunWith(RobolectricTestRunner.class)
public class BeeBarTest {

    @Before
    public void setUp() {
        Backend.ensure();
    }

    /**
     * Pager index of the rental tab; the list helper reads this fragment, and the publish test
     * selects it before tapping send.
     */
    private static final int RENTAL_TAB = 5;

    @Test
    public void readAPostLikeItCommentAndOpenThePoster() throws Exception {
        Readers.loggedIn();
        HuodongActivityNew host = Robolectric.buildActivity(HuodongActivityNew.class).setup().get();
        RecyclerView rv = list(host);
        Rows.first(rv, R.id.rl_id).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // Posts on this tab open their detail with type HouseRent and the full bean as a
        // serializable extra.
        assertEquals("HouseRent", open.getStringExtra("type"));
        BeeBarBean bean = (BeeBarBean) open.getSerializableExtra("bean");

        BeeBarDetailActivity a = Robolectric.buildActivity(BeeBarDetailActivity.class, open).setup().get();
        // The detail WebView must load the bean's show URL.
        assertEquals(bean.getShowUrl(), shadowOf((android.webkit.WebView) a.findViewById(R.id.webview_id)).getLastLoadedUrl());
        TextView praises = a.findViewById(R.id.praise_number_tx);
        // Baseline read from the label; the wait below expects exactly one more, so a 4 must
        // become "5".
        int p0 = Integer.parseInt(praises.getText().toString());
        a.findViewById(R.id.ll_newdetail_praise).performClick();
        Backend.waitFor(() -> praises.getText().toString().equals(String.valueOf(p0 + 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // Drains the main looper between the like click and the comment click so the second click
        // is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_newdetail_comments).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The nanoTime suffix makes the comment unique, so finding it in the fetched page proves
        // this submit was stored.
        String text = "房子不错" + System.nanoTime();
        ((EditText) pop.getContentView().findViewById(R.id.zq_reply_et_content)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        pop.getContentView().findViewById(R.id.zq_reply_tv_send).performClick();
        Backend.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches the same page the WebView loaded; the new comment must appear in its HTML.
        String page = Backend.read(bean.getShowUrl());
        assertTrue(page.contains(text));

        // The poster's name on the page calls MediaList.goPersonPager(uid).
        Matcher m = Pattern.compile("MediaList\\.goPersonPager\\('([^']+)'\\)").matcher(page);
        assertTrue(m.find());
        // Invokes the activity's goPersonPager with the captured uid, as the page's link would; it
        // must open PersonPageActivity with that uid.
        a.goPersonPager(m.group(1));
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(m.group(1), person.getStringExtra("uid"));
    }

    @Test
    public void publishARentalPostWithPhotosAndItComesBackInItsList() throws Exception {
        Readers.loggedIn();
        HuodongActivityNew host = Robolectric.buildActivity(HuodongActivityNew.class).setup().get();
        ((ViewPager) host.findViewById(R.id.news_pager)).setCurrentItem(RENTAL_TAB);
        host.findViewById(R.id.img_send_id).performClick();
        Intent fabu = shadowOf(host).getNextStartedActivity();
        assertEquals(FabuZufangActivity.class.getName(), fabu.getComponent().getClassName());

        FabuZufangActivity f = Robolectric.buildActivity(FabuZufangActivity.class, fabu).setup().get();
        String title = "两室出租" + System.nanoTime();
        ((EditText) f.findViewById(R.id.et_title_id)).setText(title);
        ((EditText) f.findViewById(R.id.et_name_id)).setText("李女士");
        ((EditText) f.findViewById(R.id.et_phone_id)).setText("13900000001");
        ((EditText) f.findViewById(R.id.et_content_id)).setText("南北通透，月租2000");

        // Granted before the first photo slot is tapped, so that the tap starts the photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoUi.row(f.findViewById(R.id.nine_photo), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(f).getNextStartedActivity();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        String photo = VideoUi.picture("room.png");
        // Returns the picked file to the form as the picker's result.
        shadowOf(f).receiveResult(picker, Activity.RESULT_OK, VideoUi.picked(photo));

        f.findViewById(R.id.tv_commit_id).performClick();
        Backend.waitFor(() -> "提交成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));

        HuodongActivityNew again = Robolectric.buildActivity(HuodongActivityNew.class).setup().get();
        // A freshly opened screen is expected to show the new post first in the rental list.
        BeeBarBean mine = (BeeBarBean) ((BaseQuickAdapter) list(again).getAdapter()).getData().get(0);
        assertEquals(title, mine.getTitle());
        assertEquals(1, mine.getPhotoes().size());
        // The one photo must have been uploaded under the backend's upload folder and must be
        // readable there.
        assertTrue(mine.getPhotoes().get(0).startsWith(Backend.ensure().baseUrl() + "/files/up/"));
        assertTrue(Backend.read(mine.getPhotoes().get(0)).length() > 0);
    }

    @Test
    public void postingNeedsALoginAndATitle() throws Exception {
        FabuZufangActivity f = Robolectric.buildActivity(FabuZufangActivity.class).setup().get();
        // Without a login, commit sends the user to LoginActivity before any field is checked.
        f.findViewById(R.id.tv_commit_id).performClick();
        assertTrue(shadowOf(f).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        Readers.loggedIn();
        ((EditText) f.findViewById(R.id.et_content_id)).setText("内容");
        shadowOf(Looper.getMainLooper()).idle();
        f.findViewById(R.id.tv_commit_id).performClick();
        // Logged in, with content but no title, commit stops at the title check.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView list(HuodongActivityNew host) {
        ViewPager pager = host.findViewById(R.id.news_pager);
        Rows.later();
        RecyclerView rv = ((FragmentHuodongAdapter) pager.getAdapter()).getItem(RENTAL_TAB).getView()
                .findViewById(R.id.recycler_list_id);
        // Returns only once the rental list has at least one row.
        Backend.waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 0);
        return rv;
    }
}
