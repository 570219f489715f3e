/*
 * Checks the side effects screens set off against the backend replacement: the home screen tags
 * the push service with the user's uid, and the Me tab follows logout. Opening an article raises
 * its view count on the server, and a favourite on an activity page sends a user broadcast and
 * stores the server's level. Before each test a user with uid "1" is stored, so every screen
 * starts logged in.
 */
package com.belvaren.yangqu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivity;
import com.belvaren.yangqu.module.personal.acticity.SystemSetActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Job 12: what screens start on the side: SDK start-up, view counting, reading points, login/logout fan-out. */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {

    /**
     * The app's store of the logged-in user; tests write the user here and read back what screens
     * saved.
     */
    private final SPUtil spu = SPUtil.getInstance();

    @Before
    public void logIn() {
        Backend.ensure();
        spu.setUser(new Gson().fromJson("{\"uid\":\"1\",\"nickname\":\"阳区小编\"}", UserBean.class));
    }

    @Test
    public void homeStartsTheSdksAndLogoutReachesTheMeTab() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The push tags already hold the uid from logIn as soon as setup returns.
        assertTrue(JPushInterface.getTags().contains("1"));
        home.pause().resume();  // Umeng's MobclickAgent.onPause/onResume through the served jar

        home.get().findViewById(R.id.bottom_myll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = home.get().findViewById(R.id.name_1_usercenter_main);
        assertTrue(name.getText().toString(), name.getText().toString().contains("阳区小编"));
        // Logout runs on a separately built settings screen, so the assertion below shows that it
        // reaches the home screen's name view, which is still held from before.
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settings.findViewById(R.id.quit_set_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录/注册", name.getText().toString());
    }

    @Test
    public void readingIsCountedAndAFavouriteRefreshesTheLevel() throws Exception {
        // The count is read before the article opens, so the wait below can only pass on an
        // increase from this open.
        int views = com.belvaren.yangqu.module.dialog.ShareDialogTest.article("2").get("viewcount").getAsInt();
        NewsBean bean = new NewsBean();
        bean.setNid("2");
        Robolectric.buildActivity(NewsHtmlActivity.class, new Intent().putExtra("newbean", bean)).setup();
        Backend.waitFor(() -> com.belvaren.yangqu.module.dialog.ShareDialogTest.article("2")
                .get("viewcount").getAsInt() > views);

        ActiveListBean active = new Gson().fromJson("{\"nid\":\"14\",\"title\":\"周末亲子阅读会\"}", ActiveListBean.class);
        HuodongDetailActivity activity = Robolectric.buildActivity(HuodongDetailActivity.class,
                new Intent().putExtra("bean", active)).setup().get();
        // Clicks the favourite button again until the latest toast reports success. Toasts are
        // cleared before each click so an old one can't count, and the 300 ms pause lets the
        // answer arrive on its thread. The wait ends once a user-change broadcast has been sent.
        Backend.waitFor(() -> {
            if (!"收藏成功".equals(ShadowToast.getTextOfLatestToast())) {
                ShadowToast.reset();
                activity.findViewById(R.id.ll_newdetail_collection).performClick();
                Thread.sleep(300);
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> "com.belvaren.cms.user".equals(i.getAction()));
        });
        // the stored user now carries the level the server gives it after the favourite
        String level = new JsonParser().parse(Backend.post("User/myLevel", "uid", "1")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userinfo").get("level").getAsString();
        // The stored level must equal the server's with "Lv" in front; a server level of 3, for
        // example, must be stored as "Lv3".
        assertEquals("Lv" + level, new Gson().toJsonTree(spu.getUser()).getAsJsonObject().get("ulevel").getAsString());
    }
}
