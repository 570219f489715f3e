/*
 * Exercises sign-in, registration, password reset and binding a phone to a third-party account,
 * each through LoginActivity or BindMobileActivity against the test backend. click idles the main
 * looper after each tap, while set only fills an EditText. Where possible a failure is checked
 * twice: by the toast on screen and, through Users.post, by the server's own answer for the same
 * credentials. Text-message codes are read back through Users.smsCode, or in bindPhone from the
 * SMSSDK log, so every flow can be finished inside the test.
 */
package com.belvaren.yangqu.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.personal.acticity.AgreementActivity;
import com.belvaren.yangqu.module.personal.acticity.BindMobileActivity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.MyActivity;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.utils.AESUtil;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 80-84: the personal centre, phone + password login, third-party login, registration, new password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void personalCentreOpensLoginAndShowsTheLoggedInUser() throws Exception {
        Backend.ensure();
        String phone = "13800000000";   // the seeded account the README names
        // Clearing the user makes the tab start in its signed-out state.
        SPUtil.getInstance().setUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_myll).performClick();
        // Idling finishes the tab switch, so the WodeFragment is attached when wode() looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        WodeFragment wode = wode(main);
        TextView name = wode.getView().findViewById(R.id.name_1_usercenter_main);
        assertEquals("登录/注册", name.getText().toString());
        // the same page as a screen of its own (the video tab's avatar opens it)
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // MyActivity hosts the same WodeFragment under the tag "wode".
        assertTrue(my.getSupportFragmentManager().findFragmentByTag("wode") instanceof WodeFragment);

        wode.getView().findViewById(R.id.login_usercenter_main).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the agreement link opens its page on the server the setting names
        VideoUi.clickLink(login.findViewById(R.id.agreetv));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is the server's base URL plus a fixed path, so the agreement follows
        // whichever server the backend runs.
        assertEquals(Backend.ensure().baseUrl() + "/files/app/yangqu/html/News/202002/25/99392.html",
                page.getStringExtra("url"));

        // an empty password is refused before any request, a wrong one by the server
        set(login, R.id.account_et_login_fragment, phone);
        // With the phone filled and the password empty, the screen refuses at once, so no wait is
        // needed before the toast check.
        click(login, R.id.btn_login_fragment);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        set(login, R.id.pw_et_login_fragment, "wrong1");
        click(login, R.id.btn_login_fragment);
        // This toast comes from the server's response, so it is waited for.
        Backend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPUtil.getInstance().getUser());
        // Posting to User/cmsLogin directly confirms that the server itself gives the same message
        // the screen showed.
        assertEquals("密码错误", Users.post("User/cmsLogin", "username", phone, "password", "").get("message").getAsString());

        set(login, R.id.pw_et_login_fragment, "yangqu123");
        click(login, R.id.btn_login_fragment);
        Backend.waitFor(() -> SPUtil.getInstance().getUser() != null);
        assertEquals("阳区小编", SPUtil.getInstance().getUser().getNickname());
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The tab was built before login, and after idling it must show the greeting with the
        // nickname.
        assertTrue(name.getText().toString().startsWith("欢迎您，阳区小编"));
    }

    @Test
    public void registersWithPhoneAndSmsCodeThenLogsIn() throws Exception {
        Backend.ensure();
        SPUtil.getInstance().setUser(null);
        // The same phone serves the registration and the login that follows it.
        String phone = Users.phone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_tv_login_fragment);
        // Before any data is entered, the agreement link opens AgreementActivity.
        click(login, R.id.user_argument);
        assertEquals(AgreementActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        set(login, R.id.account_et_register_fragment, phone);
        click(login, R.id.code_tv_registre_fragment);
        // Waits for both the success toast and the code the backend recorded for this phone.
        Backend.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()) && Users.smsCode(phone) != null);

        click(login, R.id.btn_register_fragment);
        // With no code entered, the screen refuses before sending anything.
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        set(login, R.id.code_et_register_fragment, "x" + Users.smsCode(phone));
        set(login, R.id.pw_et_register_fragment, "abc");
        click(login, R.id.btn_register_fragment);
        // Password "abc" is refused by length before the code is checked. With "abc123" the
        // request goes out and the server rejects the "x"-prefixed code.
        assertEquals("密码太短", ShadowToast.getTextOfLatestToast());
        set(login, R.id.pw_et_register_fragment, "abc123");
        click(login, R.id.btn_register_fragment);
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        set(login, R.id.code_et_register_fragment, Users.smsCode(phone));
        click(login, R.id.btn_register_fragment);
        Backend.waitFor(() -> SPUtil.getInstance().getUser() != null);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registration stores the new user and closes the screen.
        assertTrue(login.isFinishing());

        // the new account logs in with its password
        SPUtil.getInstance().setUser(null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(again, R.id.account_et_login_fragment, phone);
        set(again, R.id.pw_et_login_fragment, "abc123");
        click(again, R.id.btn_login_fragment);
        Backend.waitFor(() -> SPUtil.getInstance().getUser() != null);
    }

    @Test
    public void setsANewPasswordWithAnSmsCode() throws Exception {
        Backend.ensure();
        String phone = Users.phone();
        // Users.register creates the account with old123 before the reset starts.
        Users.register(phone, "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget link switches the screen to the find-password form, whose fields are filled
        // next.
        click(login, R.id.forget_tv_login_fragment);
        set(login, R.id.phone_et_findpw_fragment, phone);
        click(login, R.id.tv_findpw_fragment);
        Backend.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()) && Users.smsCode(phone) != null);
        set(login, R.id.code_et_findpw_fragment, Users.smsCode(phone));
        set(login, R.id.pw_1_findpw, "new123");
        set(login, R.id.pw_2_findpw, "new124");
        click(login, R.id.btn_login_fragment);
        // new123 and new124 differ, so the screen refuses before any request.
        assertEquals("俩次密码不一致！", ShadowToast.getTextOfLatestToast());

        set(login, R.id.pw_1_findpw, "new123");
        set(login, R.id.pw_2_findpw, "new123");
        click(login, R.id.btn_login_fragment);
        Backend.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isFinishing());
        // Both logins use AESUtil with the key string shown. The new password gets code "200" and
        // the old one the wrong-password message, which proves the server changed it.
        assertEquals("200", Users.post("User/cmsLogin", "username", phone,
                "password", AESUtil.encrypt("AES_KEY_16_BYTES", "new123")).get("code").getAsString());
        assertEquals("密码错误", Users.post("User/cmsLogin", "username", phone,
                "password", AESUtil.encrypt("AES_KEY_16_BYTES", "old123")).get("message").getAsString());
    }

    @Test
    public void thirdPartySignInEndsAtTheStandInsCancelAndBindingAPhoneRegistersIt() throws Exception {
        Backend.ensure();
        SPUtil.getInstance().setUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In these tests the third-party button ends with a cancel toast and stores no user.
        click(login, R.id.login_weixin_login_fragment);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtil.getInstance().getUser());

        // what follows a granted sign-in: the server's unbound account gets a phone
        String bindid = Users.post("User/thirdLogin", "userid", "wx-" + System.nanoTime(), "third", "Wechat",
                "nickname", "微信用户").getAsJsonObject("data").get("bindid").getAsString();
        Intent intent = new Intent().putExtra("bindid", bindid);
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        // a phone another account holds is refused with the server's message
        String taken = Users.phone();
        // This phone is registered first, so binding it to the new account must fail.
        Users.register(taken, "secret1");
        bindPhone(bind, taken);
        Backend.waitFor(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPUtil.getInstance().getUser());
        String phone = Users.phone();
        bindPhone(bind, phone);
        Backend.waitFor(() -> SPUtil.getInstance().getUser() != null);
        // On success the stored user's uid equals the bindid, so the bound phone joined that
        // account.
        assertEquals(bindid, SPUtil.getInstance().getUser().getUid());
        // The bound phone then logs in with the bind123 password that bindPhone set.
        assertEquals("200", Users.post("User/cmsLogin", "username", phone,
                "password", AESUtil.encrypt("AES_KEY_16_BYTES", "bind123")).get("code").getAsString());
    }

    /** Asks for a text-message code for the phone, enters the code that was sent and a password, and binds. */
    private static void bindPhone(BindMobileActivity bind, String phone) {
        set(bind, R.id.account_et_register_fragment, phone);
        // Asking for a code writes log lines under the SMSSDK tag.
        click(bind, R.id.code_tv_registre_fragment);
        String code = null;
        // The loop keeps the text after the last space of the last SMSSDK line, so the newest code
        // wins; with no such line, code stays null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        set(bind, R.id.code_et_register_fragment, code);
        set(bind, R.id.pw_et_register_fragment, "bind123");
        click(bind, R.id.btn_register_fragment);
    }

    static WodeFragment wode(MainActivity main) {
        // Scans the attached fragments for the tab; the AssertionError fails the test if it was
        // never added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WodeFragment) {
                return (WodeFragment) f;
            }
        }
        throw new AssertionError("no WodeFragment");
    }

    /** Clicks and idles (Butterknife takes the next click only after the main looper ran). */
    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only changes the text with no idle; the next click helper does the idling.
     */
    static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
