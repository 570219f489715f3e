/*
 * Covers logging out and editing the profile from the personal tab. Readers.loggedIn sets up the
 * user, and Users.open reaches each screen from the tab. Logout is checked in storage, by toast,
 * by the settings screen finishing and by the tab's name label returning to the sign-in prompt.
 * The edit test uses two save paths. The bio is sent by its own dialog, while nickname, gender,
 * birthday, region and avatar stay on the screen until account_save sends them together.
 * Afterwards the stored user and the tab's greeting must show every field.
 */
package com.belvaren.yangqu.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.AccountSetActivity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.SystemSetActivity;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Jobs 85 and 86: log out, edit my profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logOutForgetsTheUserAndResetsTheListeningScreens() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        WodeFragment wode = Users.openTab();
        TextView name = wode.getView().findViewById(R.id.name_1_usercenter_main);
        assertTrue(name.getText().toString().startsWith("欢迎您"));

        SystemSetActivity set = Users.open(wode, R.id.set_my, SystemSetActivity.class);
        set.findViewById(R.id.quit_set_activity).performClick();
        // Idling runs the posted work, such as the toast and the label update, before the
        // assertions read state.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SPUtil.getInstance().getUser());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // The tab's label changes without reopening the tab, so the tab reacts to the logout on
        // its own.
        assertEquals("登录/注册", name.getText().toString());

        // switching account logs out the same way and opens the login page
        Readers.loggedIn();
        // After logging in again, this broadcast tells the tab about the new user, so its label
        // shows the greeting before the second logout resets it.
        wode.getActivity().sendBroadcast(new Intent(WodeFragment.ACTION_USER));
        shadowOf(Looper.getMainLooper()).idle();
        SystemSetActivity again = Users.open(wode, R.id.set_my, SystemSetActivity.class);
        again.findViewById(R.id.switch_account_set_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SPUtil.getInstance().getUser());
        assertEquals("登录/注册", name.getText().toString());
        // Unlike quitting, switching account also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsAvatarNicknameBioGenderBirthdayAndRegion() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        WodeFragment wode = Users.openTab();
        AccountSetActivity account = Users.open(wode, R.id.login_usercenter_main, AccountSetActivity.class);

        // bio: saved at once by its dialog
        account.findViewById(R.id.introduce_activity_account_set).performClick();
        // Idling lets the bio dialog show, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.changint_edit)).setText("爱跑步");
        ShadowDialog.getLatestDialog().findViewById(R.id.changename_confirm).performClick();
        // The bio goes out in a request, so the test waits on the stored user instead of asserting
        // at once.
        Backend.waitFor(() -> "爱跑步".equals(SPUtil.getInstance().getUser().getDesc()));

        // nickname, gender, birthday, region: held on the screen until saved
        account.findViewById(R.id.nickname_activity_account_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.changname_edit)).setText("跑者小阳");
        ShadowDialog.getLatestDialog().findViewById(R.id.changename_confirm).performClick();
        account.findViewById(R.id.sex_activity_account_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 of the gender list; the saved user reports sex "2" for it.
        sex.getListView().performItemClick(null, 1, 1);
        account.findViewById(R.id.brith_activity_account_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 means March and the saved birthday reads
        // 1990-3-5.
        date.updateDate(1990, 2, 5);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        account.findViewById(R.id.locate_activity_account_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the picker's default choice. The test only requires a non-empty region and that
        // the same text gets saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String region = ((TextView) account.findViewById(R.id.tv_locate_account_activity)).getText().toString();
        assertNotEquals("", region);

        // avatar: the picked photo goes to the cropper, whose result the screen keeps
        File photo = new File(account.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x40 PNG is written so the picked file exists as an image for the crop step.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // startPhotoZoom starts the cropper for a result, and receiveResult below answers it in
        // place of the cropper.
        account.startPhotoZoom(photo.getPath());
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(photo.getPath());
        // The result lists the cropped file under the AlbumCrop.KEY_OUTPUT_IMAGE_LIST extra.
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));

        account.findViewById(R.id.account_save).performClick();
        // The nickname serves as the sign that the combined save has returned; the other fields
        // are then read from that same stored user.
        Backend.waitFor(() -> "跑者小阳".equals(SPUtil.getInstance().getUser().getNickname()));
        UserBean saved = SPUtil.getInstance().getUser();
        assertEquals("2", saved.getSex());
        assertEquals("1990-3-5", saved.getBirthday());
        assertEquals(region, saved.getRegion());
        assertEquals("爱跑步", saved.getDesc());
        // The avatar path must start with the server's base URL, which shows that the picked file
        // went through the server.
        assertTrue(saved.getAvatar_path(), saved.getAvatar_path().startsWith(Backend.ensure().baseUrl() + "/"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TextView name = wode.getView().findViewById(R.id.name_1_usercenter_main);
        assertEquals("欢迎您，跑者小阳！", name.getText().toString());
    }
}
