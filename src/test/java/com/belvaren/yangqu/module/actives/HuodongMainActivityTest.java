/*
 * Walks the newer activity screens through Robolectric against the test backend: category tabs in
 * HuodongMainActivity, an activity page in HuoDongDetailActivityNew, and the sign-up form in
 * FabuDetailActivity. The form's validation messages and cover upload are checked in order, and
 * then the detail's apply button must show that the sign-up is done. The same activity is then
 * found in the 我的活动 list and opened there without the apply button, and a second test checks that
 * an ended activity refuses sign-up both with and without a login. The list helper waits for a
 * fragment's rows, while fillTexts and uploaded reach into the form's views and its private image
 * list.
 */
package com.belvaren.yangqu.module.actives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.active.ActiveBeanNew;
import com.belvaren.yangqu.model.active.ImageUrlBean;
import com.belvaren.yangqu.module.actives.activity.FabuDetailActivity;
import com.belvaren.yangqu.module.actives.activity.HuoDongDetailActivityNew;
import com.belvaren.yangqu.module.actives.activity.HuodongMainActivity;
import com.belvaren.yangqu.module.actives.adapter.FragmentHuodongAdapterNew;
import com.belvaren.yangqu.module.news.Readers;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Jobs 65, 66: activities by category, reading one and signing up; the activities I signed up for. */
@RunWith(RobolectricTestRunner.class)
public class HuodongMainActivityTest {

    @Before
    public void setUp() {
        Backend.ensure();
    }

    @Test
    public void browseByCategoryReadOneSignUpAndFindItUnderMine() throws Exception {
        Readers.loggedIn();
        // Started by PageCtrl.start2HuodongActivity (function menu 活动, "more" links).
        HuodongMainActivity main = Robolectric.buildActivity(HuodongMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.huodong_pager);
        // Tabs are built from data loaded after start, so the test waits for the adapter and at
        // least one page.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals("志愿活动", pager.getAdapter().getPageTitle(0));
        Fragment tab = ((FragmentHuodongAdapterNew) pager.getAdapter()).getItem(0);
        RecyclerView rv = list(tab);
        Rows.first(rv, R.id.huodong_list_item_root).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActiveBeanNew bean = (ActiveBeanNew) open.getSerializableExtra("bean");
        // The first row of the first tab is expected to be open for sign-up.
        assertEquals("进行中", bean.getStatus());

        HuoDongDetailActivityNew detail = Robolectric.buildActivity(HuoDongDetailActivityNew.class, open).setup().get();
        assertEquals(bean.getUrl(), shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview_id)).getLastLoadedUrl());
        TextView apply = detail.findViewById(R.id.active_apply);
        apply.performClick();
        // Apply starts the sign-up form only after its own check finishes, so the test waits for
        // the started intent.
        Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(detail).getNextStartedActivity();

        FabuDetailActivity form = Robolectric.buildActivity(FabuDetailActivity.class, signUp).setup().get();
        ViewGroup fields = form.findViewById(R.id.form_root);
        // The form's fields are added after it loads; the appearance of the photo field's button
        // marks the form as complete.
        Backend.waitFor(() -> form.findViewById(R.id.select_cover) != null);
        View submit = form.findViewById(R.id.submitbu);
        submit.performClick();
        // An empty submit stops at the name check first.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.active_name)).setText("张三");
        ((EditText) form.findViewById(R.id.active_phone)).setText("13900000000");
        fillTexts(fields);
        submit.performClick();
        // With every text field filled, the remaining check is the photo.
        assertEquals("照片未选择", ShadowToast.getTextOfLatestToast());

        // The photo field's 选择本地图片 opens the album (light style); its answer hands the file to
        // the crop screen, which answers here.
        String picked = VideoUi.picture("apply.png");
        form.findViewById(R.id.select_cover).performClick();
        // The option list is the first child of the dialog's content; its first entry opens the
        // album.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("选择本地图片", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        VideoUi.pickInAlbum(form, picked);
        Backend.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, VideoUi.cropped(picked));
        // The upload runs after the crop result, so the test waits until the form records a
        // non-empty URL.
        Backend.waitFor(() -> uploaded(form) != null);
        assertTrue(uploaded(form).startsWith(Backend.ensure().baseUrl() + "/files/"));
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        Backend.waitFor(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Passes the form's result code back to the detail screen with the original request
        // intent, and that turns the apply button into a disabled 已报名.
        shadowOf(detail).receiveResult(signUp, shadowOf(form).getResultCode(), null);
        assertEquals("已报名", apply.getText().toString());
        assertFalse(apply.isEnabled());

        // Job 66: on the screen opened again, 我的活动 lists it and opens it without the sign-up button.
        HuodongMainActivity again = Robolectric.buildActivity(HuodongMainActivity.class).setup().get();
        again.findViewById(R.id.my_huodong).performClick();
        // The 我的活动 list is the fragment added with tag listfra2.
        Fragment mine = again.getSupportFragmentManager().findFragmentByTag("listfra2");
        RecyclerView myList = list(mine);
        // Its first row must be the activity just signed up for.
        assertEquals(bean.getId(), ((ActiveBeanNew) ((BaseQuickAdapter) myList.getAdapter()).getData().get(0)).getId());
        Rows.first(myList, R.id.huodong_list_item_root).performClick();
        Intent openMine = shadowOf(again).getNextStartedActivity();
        assertTrue(openMine.getBooleanExtra("ismyactive", false));
        HuoDongDetailActivityNew minePage = Robolectric.buildActivity(HuoDongDetailActivityNew.class, openMine).setup().get();
        // Opened as my activity, the page hides the apply button.
        assertEquals(View.GONE, minePage.findViewById(R.id.active_apply).getVisibility());
    }

    @Test
    public void signingUpNeedsALoginAndAnOpenActivity() throws Exception {
        // Fetches category 2 from the backend and takes its data array as JSON text for Gson.
        String rows = new com.google.gson.JsonParser().parse(Backend.post("Apply/applyList", "cid", "2"))
                .getAsJsonObject().get("data").toString();
        ActiveBeanNew ended = new com.google.gson.Gson().fromJson(rows, ActiveBeanNew[].class)[0];
        // The first entry of category 2 is expected to have ended.
        assertEquals("已结束", ended.getStatus());
        Intent open = new Intent().putExtra("bean", ended);
        HuoDongDetailActivityNew detail = Robolectric.buildActivity(HuoDongDetailActivityNew.class, open).setup().get();
        detail.findViewById(R.id.active_apply).performClick();
        // Without a login, the button stops at the login toast.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        Readers.loggedIn();
        detail.findViewById(R.id.active_apply).performClick();
        Backend.waitFor(() -> "报名已结束".equals(ShadowToast.getTextOfLatestToast()));
        // An ended activity starts no form; getNextStartedActivity returns null when nothing was
        // started.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    private static RecyclerView list(Fragment f) {
        Rows.later();
        RecyclerView rv = f.getView().findViewById(R.id.recycler_list_id);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        return rv;
    }

    private static void fillTexts(ViewGroup g) {
        // Visits every child: each EditText gets "12" and nested groups are searched recursively,
        // so text fields at any depth are filled.
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) {
                ((EditText) v).setText("12");
            } else if (v instanceof ViewGroup) {
                fillTexts((ViewGroup) v);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static String uploaded(FabuDetailActivity form) throws Exception {
        Field f = FabuDetailActivity.class.getDeclaredField("imagetags");
        f.setAccessible(true);
        String url = ((List<ImageUrlBean>) f.get(form)).get(0).getUrl();
        // Reads the first entry of the form's private imagetags list; a null or empty URL counts
        // as not uploaded yet, so the caller can wait for a non-null result.
        return url == null || url.isEmpty() ? null : url;
    }
}
