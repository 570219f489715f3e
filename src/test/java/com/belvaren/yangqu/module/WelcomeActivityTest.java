/*
 * Drives WelcomeActivity through Robolectric as the launcher screen and checks what each launch
 * leads to: the agreement dialog, the permission notice, the permission prompt, the welcome image
 * pager, and whether MainActivity starts and the welcome screen finishes. State carried between
 * launches lives in SPUtil's agreed, first-run and welcome values, which the tests both read and
 * preset to choose the path a launch takes. The helpers launch the screen, fetch the showing
 * dialog of an expected type, tap a view and drain the main looper, answer the permission request,
 * and drain the queue of started activities looking for MainActivity.
 */
package com.belvaren.yangqu.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.app.HtmlActivity;
import com.belvaren.yangqu.module.dialog.XieyiDialog;
import com.belvaren.yangqu.module.news.dialog.PermisionDialog;
import com.belvaren.yangqu.services.InitService;
import com.belvaren.yangqu.utils.SPUtil;
import com.tbruyelle.rxpermissions.PermissionRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The launch from WelcomeActivity (jobs 1-3): first-run consent, later runs, the welcome images. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The exact permissions, in this order, that the welcome screen must request; answerPrompt
     * compares the request against this list element by element, and the later-run tests grant all
     * of them so no prompt is needed.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preferences wrapper whose agreed, first-run and welcome values decide which path a launch
     * takes; the tests both assert them and preset them.
     */
    private final SPUtil spu = SPUtil.getInstance();

    @Before
    public void setUp() {
        // Runs before every test; its return value also supplies the server base URL that the link
        // assertions are built from.
        Backend.ensure();
    }

    @Test
    public void firstRunAgreesGrantsAndOpensMain() {
        Activity welcome = launch();
        // The first launch starts InitService with its init action before any dialog has been
        // answered.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InitService.class.getName(), service.getComponent().getClassName());
        assertEquals(InitService.InitAction, service.getAction());
        // the agreement link opens its page on the server the setting names
        VideoUi.clickLink(latest(XieyiDialog.class).findViewById(R.id.xieyi_content));
        // getNextStartedActivity pops the page's intent, so the later startedMain scan does not
        // see it.
        assertEquals(Backend.ensure().baseUrl() + "/files/app/yangqu/html/News/202002/25/99392.html",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        tap(latest(XieyiDialog.class), R.id.tv_queding_id);
        assertTrue(spu.getHasAgreed());
        tap(latest(PermisionDialog.class), R.id.tv_queding_id);
        // Granting here lets the welcome screen go on to MainActivity and finish itself, and only
        // this full path clears the first-run flag.
        answerPrompt(true);
        assertTrue(startedMain());
        assertTrue(welcome.isFinishing());
        assertFalse(spu.getIsFirst());
    }

    @Test
    public void refusalsCloseTheAppAndKeepTheFirstRun() {
        Activity welcome = launch();
        // Cancelling the agreement finishes the screen without recording consent, so the first-run
        // flag stays set.
        tap(latest(XieyiDialog.class), R.id.tv_cancel_id);
        assertTrue(welcome.isFinishing());
        assertFalse(spu.getHasAgreed());
        assertTrue(spu.getIsFirst());

        // Asked again next time; agreeing but denying the permissions shows the settings prompt.
        welcome = launch();
        tap(latest(XieyiDialog.class), R.id.tv_queding_id);
        tap(latest(PermisionDialog.class), R.id.tv_queding_id);
        // A denied answer leaves the welcome screen open with an alert instead of starting
        // MainActivity.
        answerPrompt(false);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(denied.isShowing());
        assertFalse(startedMain());
        // The alert's negative button closes the welcome screen; idle runs the work the click
        // posted before the finishing check.
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        // A denied run still counts as a first run even though consent was stored.
        assertTrue(spu.getIsFirst());
    }

    @Test
    public void firstRunAfterTheImagesWereStoredStillOpensMain() {
        // a refused first run still ran the start-up service, which stored the welcome images
        Intent sync = new Intent(app, InitService.class).setAction(InitService.InitAction);
        Robolectric.buildService(InitService.class, sync).create().startCommand(0, 1);
        // The service stores the list in the background, so the test waits until the stored value
        // mentions ad1.png before launching.
        Backend.waitFor(() -> spu.getWelcome() != null && spu.getWelcome().contains("ad1.png"));
        // Even with welcome images already stored, the first-run path must still reach
        // MainActivity instead of stopping at the image pager.
        Activity welcome = launch();
        tap(latest(XieyiDialog.class), R.id.tv_queding_id);
        tap(latest(PermisionDialog.class), R.id.tv_queding_id);
        answerPrompt(true);
        assertTrue(startedMain());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunsSkipWhatWasPassed() {
        // Agreed, but the permissions were never granted: only the permission notice comes back.
        spu.setHasAgreed(true);
        launch();
        // With consent already stored, the launch skips the agreement dialog and shows only the
        // permission notice.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermisionDialog);

        // A later run with the permissions held and an empty welcome list goes straight to main.
        spu.setIsFirst(false);
        // An empty data array means there are no welcome images to show, so nothing holds up the
        // jump to MainActivity.
        spu.setWelcome("{\"code\":\"200\",\"data\":[]}");
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Drops the activities started by the first launch, so startedMain below reflects only the
        // second launch.
        shadowOf(app).clearNextStartedActivities();
        Activity welcome = launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof XieyiDialog);
        assertTrue(startedMain());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeImagesCountDownOpenTheirLinkAndSkip() {
        // The start-up service stores the server's welcome images; the next launch shows them.
        Intent sync = new Intent(app, InitService.class).setAction(InitService.InitAction);
        Robolectric.buildService(InitService.class, sync).create().startCommand(0, 1);
        Backend.waitFor(() -> spu.getWelcome() != null && spu.getWelcome().contains("ad1.png"));
        // Clearing the first-run flag, storing consent and granting every permission leaves the
        // image pager as the only thing this launch shows.
        spu.setIsFirst(false);
        spu.setHasAgreed(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity welcome = launch();
        TextView skip = welcome.findViewById(R.id.tv_welcome_skip);
        // The skip label carries the countdown; waiting for "3跳过" confirms that the countdown has
        // started at 3.
        Backend.waitFor(() -> "3跳过".equals(skip.getText().toString()));
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        // The stored list yields a single image page.
        assertEquals(1, pager.getAdapter().getCount());

        // Tapping the image page opens HtmlActivity on that image's link.
        pager.getChildAt(0).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("url").endsWith("/h5/news/3"));

        // Skip ends the countdown early and opens MainActivity.
        skip.performClick();
        assertTrue(startedMain());
        assertTrue(welcome.isFinishing());
    }

    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume with a launcher intent, so
        // any dialog it shows on start is already up when this returns.
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private static Dialog latest(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless the newest dialog is of the expected class and still showing, so a
        // tap never lands on a stale or dismissed dialog.
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the main looper so that work the click posted, such as showing the next dialog or
        // prompt, is done before the test looks.
        idle();
    }

    /** The system's permission prompt, answered by the user. */
    private void answerPrompt(boolean allow) {
        // The request goes through the rxpermissions request activity, so its intent is the next
        // started activity; building that activity makes it issue the request its shadow then
        // reports.
        Intent ask = shadowOf(app).getNextStartedActivity();
        Activity asker = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // The array starts as zeros, which equal PackageManager.PERMISSION_GRANTED, so allowing
        // only needs the app-level grant to match; denying overwrites every slot.
        int[] results = new int[PERMISSIONS.length];
        if (allow) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Whether MainActivity was among the screens started since the last look. */
    private boolean startedMain() {
        boolean main = false;
        // Each getNextStartedActivity call removes one intent until the queue returns null, so
        // this both checks and empties the queue; a second call right after returns false.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            main |= next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return main;
    }

    private static void idle() {
        // Runs everything queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
