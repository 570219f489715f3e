/*
 * Drives the settings entries of the personal centre under Robolectric against the backend. These
 * cover feedback, the About, agreement and disclaimer pages, the settings screen, eye-care and
 * push switches, cache clearing, QR scanning and the image and playback preferences. Each test
 * starts from Backend.ensure, usually opens the tab with Users.openTab and then taps views. It
 * checks toasts, dialogs, started intents and the values SPUtil stores. Asynchronous steps are
 * made to run by idling the main looper or by polling with Backend.waitFor. The page helper links
 * the web screens to the backend by fetching whatever address a WebView last loaded.
 */
package com.belvaren.yangqu.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.AboutActivity;
import com.belvaren.yangqu.module.personal.acticity.AgreementActivity;
import com.belvaren.yangqu.module.personal.acticity.HtmlSaoActivity;
import com.belvaren.yangqu.module.personal.acticity.MianZeActivity;
import com.belvaren.yangqu.module.personal.acticity.SystemSetActivity;
import com.belvaren.yangqu.module.personal.acticity.UserSuggestActivity;
import com.belvaren.yangqu.services.ClearCacheService;
import com.belvaren.yangqu.utils.SPUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Jobs 96-102 and 104: feedback, About pages, settings, eye-care, push, clear cache, scan, media preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void sendsFeedback() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        UserSuggestActivity suggest = Users.open(Users.openTab(), R.id.fankui_set_activity, UserSuggestActivity.class);
        // Submitting with empty content is refused with a toast before any request is sent.
        suggest.findViewById(R.id.btn_submit_suggest).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_content_suggest)).setText("希望增加夜间字体放大");
        ((EditText) suggest.findViewById(R.id.et_contact_suggest)).setText("13900000000");
        suggest.findViewById(R.id.btn_submit_suggest).performClick();
        // The thanks toast comes after the server answers, and the screen then finishes itself.
        Backend.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void aboutAgreementAndDisclaimerShowTheServersPages() throws Exception {
        Backend.ensure();
        AboutActivity about = Users.open(Users.openTab(), R.id.about_set_activity, AboutActivity.class);
        // The text check runs on the HTML the test fetches from the loaded address, not on
        // anything the WebView renders.
        assertTrue(page(about.findViewById(R.id.webview_id)).contains("关于我们"));
        // These two screens are built directly, not reached by a tap.
        MianZeActivity mianze = Robolectric.buildActivity(MianZeActivity.class).setup().get();
        assertTrue(page(mianze.findViewById(R.id.webview_id)).contains("免责声明"));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The agreement screen keeps its WebView under a different id from the other two.
        assertTrue(page(agreement.findViewById(R.id.webview_agree)).contains("用户协议"));
    }

    @Test
    public void opensSettingsFromTheTopRightIcon() throws Exception {
        Backend.ensure();
        // Clearing the stored user sets up the logged-out state that the GONE check below depends
        // on.
        SPUtil.getInstance().setUser(null);
        SystemSetActivity set = Users.open(Users.openTab(), R.id.topright_setiv, SystemSetActivity.class);
        assertEquals("设置", ((TextView) set.findViewById(R.id.title_toolbar)).getText().toString());
        // logging out is offered only to a logged-in user (AccountTest logs out)
        assertEquals(View.GONE, set.findViewById(R.id.quit_set_activity).getVisibility());
    }

    @Test
    public void eyeCareModeDimsEveryOpenScreen() throws Exception {
        Backend.ensure();
        WodeFragment wode = Users.openTab();
        Activity main = wode.getActivity();
        // This second screen is built before the switch is flipped, to show that screens already
        // open are dimmed as well, not only the one holding the switch.
        SystemSetActivity other = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        ToggleButton toggle = wode.getView().findViewById(R.id.togglebutton_huyan);
        toggle.performClick();
        // Brightness changes are posted to the main looper, so it is idled before the windows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.getInstance().getIsNight());
        assertTrue(toggle.isChecked());
        // Eye-care sets window brightness to 0.2; the 0.001 delta allows for float rounding.
        assertEquals(0.2f, main.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0.2f, other.getWindow().getAttributes().screenBrightness, 0.001f);
        // a screen opened later starts dimmed
        assertEquals(0.2f, Robolectric.buildActivity(AboutActivity.class).setup().get()
                .getWindow().getAttributes().screenBrightness, 0.001f);

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtil.getInstance().getIsNight());
        // Turning eye-care off hands brightness back to the system setting rather than setting a
        // fixed level.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                other.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void pushSwitchStopsAndResumesPush() throws Exception {
        Backend.ensure();
        WodeFragment wode = Users.openTab();
        Application app = RuntimeEnvironment.getApplication();
        ToggleButton push = wode.getView().findViewById(R.id.togglebtn);
        // Push starts out on before any choice is stored.
        assertTrue(push.isChecked());
        push.performClick();
        assertEquals("关闭推送", ShadowToast.getTextOfLatestToast());
        // The choice is stored as the string "0", and JPush itself is stopped, not just the flag.
        assertEquals("0", SPUtil.getInstance().getpush());
        assertTrue(JPushInterface.isPushStopped(app));
        // the page shows the stored choice when opened again
        assertFalse(((ToggleButton) Users.openTab().getView().findViewById(R.id.togglebtn)).isChecked());
        // The first fragment's switch still works after a second main screen has been built.
        push.performClick();
        assertEquals("1", SPUtil.getInstance().getpush());
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void clearsTheCache() throws Exception {
        Backend.ensure();
        WodeFragment wode = Users.openTab();
        File cached = new File(wode.getActivity().getCacheDir(), "page.cache");
        // createNewFile returns false if the file already exists, so the assertion also guards
        // against a leftover file.
        assertTrue(cached.createNewFile());
        wode.getView().findViewById(R.id.clear_cache).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the one that confirms clearing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started service is only recorded; the test builds it and runs startCommand itself,
        // with flags 0 and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ClearCacheService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ClearCacheService.class, service).create().startCommand(0, 1);
        // Deletion is polled because the service may finish it after startCommand returns.
        Backend.waitFor(() -> !cached.exists());
        // Two seconds of main-looper time let the delayed result dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("清理成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void scansAQrCodeAndOpensItsAddress() throws Exception {
        Backend.ensure();
        WodeFragment wode = Users.openTab();
        MainActivity main = (MainActivity) wode.getActivity();
        // Granting the camera permission first lets the tap go straight to the scanner instead of
        // asking.
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA);
        wode.getView().findViewById(R.id.saoyisao_usercenter_main).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        String url = Backend.ensure().baseUrl() + "/h5/news/1";
        // A result of type 1 carrying an address makes the main screen open HtmlSaoActivity with
        // that address.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", url));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlSaoActivity.class.getName(), next.getComponent().getClassName());
        HtmlSaoActivity sao = Robolectric.buildActivity(HtmlSaoActivity.class, next).setup().get();
        // The scan screen loads exactly the scanned address, unchanged.
        assertEquals(url, shadowOf((WebView) sao.findViewById(R.id.webview_id)).getLastLoadedUrl());

        // an unreadable code only tells the user
        shadowOf(Looper.getMainLooper()).idle();
        // Idling above clears pending work, so this tap's result request is the next one recorded.
        wode.getView().findViewById(R.id.saoyisao_usercenter_main).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult();
        // Type 2 carries no string; the only effect checked is the failure toast.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaPreferencesAreStoredForImagesAndPlayback() throws Exception {
        Backend.ensure();
        SystemSetActivity set = Users.open(Users.openTab(), R.id.set_my, SystemSetActivity.class);
        TextView images = set.findViewById(R.id.tv_wifi_image_set_activity);
        TextView play = set.findViewById(R.id.tv_wifi_play_set_activity);
        set.findViewById(R.id.wifi_image_set_activity).performClick();
        // tv_2 is the second option of the image-mode dialog; choosing it stores "1" and relabels
        // the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", SPUtil.getInstance().getShowImage());
        assertEquals("极省流量(不下载图)", images.getText().toString());

        set.findViewById(R.id.wifi_play_set_activity).performClick();
        // The second option of the playback dialog stores "0", so the same position maps to
        // different stored values in the two dialogs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", SPUtil.getInstance().getWifi());
        assertEquals("提醒一次", play.getText().toString());
    }

    /** The page the WebView was given, fetched from the server (the address must be the server's). */
    private static String page(WebView web) throws Exception {
        // Null means the screen loaded nothing, which fails here.
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        // Uses the address as the failure message, and rejects any page not served by the backend.
        assertTrue(url, url.startsWith(Backend.ensure().baseUrl() + "/"));
        return Backend.read(url);
    }
}
