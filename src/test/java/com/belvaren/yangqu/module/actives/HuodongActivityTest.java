/*
 * Runs the activity screens through Robolectric against the test backend. The tests reach
 * HuodongActivity from MainActivity's 我的 tab and open a row and a banner slide, publish an
 * activity through FabuHuodongActivity with dates and a cropped cover, and list the signed-in
 * user's own activities in MyHuodongActivity. Each step clicks a view, pops the started intent
 * from the current screen's shadow, and builds the next screen from that intent, so the next
 * screen receives exactly the extras the previous one passed on. Lists fill from the backend, so
 * each test waits on the adapter's data before it reads any rows.
 */
package com.belvaren.yangqu.module.actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongDetailActivity;
import com.belvaren.yangqu.module.actives.activity.MyHuodongActivity;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.zhengwu.activity.FabuHuodongActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 61, 63, 64: the activity list from the 我的 tab, publishing an activity, my published activities. */
@RunWith(RobolectricTestRunner.class)
public class HuodongActivityTest {

    @Before
    public void setUp() {
        Backend.ensure();
    }

    @Test
    public void browseActivitiesFromMyTabAndOpenOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the 我的 tab; the looper must run before its activity entry can be tapped.
        main.findViewById(R.id.bottom_myll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_active_id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HuodongActivity.class.getName(), next.getComponent().getClassName());

        HuodongActivity list = Robolectric.buildActivity(HuodongActivity.class, next).setup().get();
        Rows.later();
        RecyclerView rv = list.findViewById(R.id.recycler_list_id);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // Rows arrive from the backend, so the test waits for at least one before reading the
        // first.
        Backend.waitFor(() -> adapter.getData().size() > 0);
        ActiveListBean first = (ActiveListBean) adapter.getData().get(0);
        assertFalse(first.getTitle().isEmpty());

        Rows.first(rv, R.id.rl_id).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped row's bean; a matching nid shows that the right row
        // was passed on.
        assertEquals(first.getNid(), ((ActiveListBean) detail.getSerializableExtra("bean")).getNid());

        // The banner above the list shows the flashed activities and opens one on a tap.
        Backend.waitFor(() -> VideoUi.row(rv, 0).findViewById(R.id.banner) != null);
        // The banner's first child is its slide pager; its first slide opens the first flashed
        // activity.
        ViewPager slides = (ViewPager) ((ViewGroup) VideoUi.row(rv, 0).findViewById(R.id.banner)).getChildAt(0);
        slides.getChildAt(0).performClick();
        ActiveListBean flashed = (ActiveListBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("周末亲子阅读会", flashed.getTitle());
    }

    @Test
    public void publishAnActivityAndItComesBackInTheList() throws Exception {
        HuodongActivity list = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        list.findViewById(R.id.ll_2_id).performClick();
        Intent fabu = shadowOf(list).getNextStartedActivity();
        assertEquals(FabuHuodongActivity.class.getName(), fabu.getComponent().getClassName());

        FabuHuodongActivity f = Robolectric.buildActivity(FabuHuodongActivity.class, fabu).setup().get();
        String title = "读书会" + System.nanoTime();
        ((EditText) f.findViewById(R.id.et_title_id)).setText(title);
        f.findViewById(R.id.tv_commit_id).performClick();
        // With only a title filled in, the content check fails first.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_content_id)).setText("周末在图书馆");
        ((EditText) f.findViewById(R.id.et_message_id)).setText("市图书馆");
        // Runs pending work before the date rows are tapped.
        idle();
        f.findViewById(R.id.ll_starttime_id).performClick();
        // DatePicker months count from zero, so 5 is June: the start is 1 June 2030 and the end is
        // 2 June 2030, which keeps the end after the start.
        pickDate(2030, 5, 1);
        f.findViewById(R.id.ll_endtime_id).performClick();
        pickDate(2030, 5, 2);
        // img_update_id opens the album; the picked file goes on to the crop screen.
        f.findViewById(R.id.img_update_id).performClick();
        String picked = VideoUi.picture("cover.png");
        VideoUi.pickInAlbum(f, picked);
        // The crop screen starts only after the album answer is handled, so the test waits until
        // some activity has been started.
        Backend.waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        Intent crop = shadowOf(f).getNextStartedActivity();
        assertEquals(DurbanActivity.class.getName(), crop.getComponent().getClassName());
        // Hands the cropped file back as the crop screen's result.
        shadowOf(f).receiveResult(crop, Activity.RESULT_OK, VideoUi.cropped(picked));
        idle();
        f.findViewById(R.id.tv_commit_id).performClick();
        // The form finishes itself after a successful submit.
        Backend.waitFor(f::isFinishing);
        assertEquals("提交成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());

        HuodongActivity again = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        Rows.later();
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) again.findViewById(R.id.recycler_list_id)).getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        // A freshly opened list shows the new activity first.
        ActiveListBean mine = (ActiveListBean) adapter.getData().get(0);
        assertEquals(title, mine.getTitle());
        // The cover must be a backend file URL; the assertion message shows the actual value on
        // failure.
        assertTrue(mine.getHeadpic(), mine.getHeadpic().startsWith(Backend.ensure().baseUrl() + "/files/"));
    }

    @Test
    public void myPublishedActivities() throws Exception {
        HuodongActivity list = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        list.findViewById(R.id.ll_3_id).performClick();
        // The my-activities entry needs a login and opens LoginActivity without one.
        assertTrue(shadowOf(list).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        UserBean me = Readers.loggedIn();
        String title = "我的活动" + System.nanoTime();
        // Creates an activity for the logged-in user directly on the backend, so the list has a
        // known entry.
        Backend.post("Activity/doadd", "uid", me.getUid(), "title", title, "content", "内容");
        list.findViewById(R.id.ll_3_id).performClick();
        Intent mine = shadowOf(list).getNextStartedActivity();
        MyHuodongActivity my = Robolectric.buildActivity(MyHuodongActivity.class, mine).setup().get();
        Rows.later();
        RecyclerView rv = my.findViewById(R.id.recycler_list_id);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        // Exactly one row: the list must hold only this user's own activity.
        assertEquals(1, adapter.getData().size());
        assertEquals(title, ((ActiveListBean) adapter.getData().get(0)).getTitle());
        Rows.first(rv, R.id.rl_id).performClick();
        assertEquals(HuodongDetailActivity.class.getName(),
                shadowOf(my).getNextStartedActivity().getComponent().getClassName());
    }

    private static void pickDate(int y, int m, int d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the date on the newest dialog and confirms it; idle lets the confirmation reach the
        // form.
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
