package com.belvaren.yangqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The start command (not a test): plays the host. It starts the backend replacement on loopback,
 * launches the app as Android does (App, then WelcomeActivity from the launcher), answers the
 * first-run agreement and permission notice as a new user, grants the permissions, opens the main
 * screen, waits for the news tab, prints the window's visible texts and writes target/start-app.png.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.ensure();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        // setup() takes the screen through create, start and resume, as the launcher would.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Android runs the services the screen starts (InitService: welcome images, channel list).
        Intent service = shadowOf(app).getNextStartedService();
        // Each queued service runs once. Services started in turn are picked up by the same loop
        // until none are left.
        while (service != null) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(Service.class), service).create().startCommand(0, 1);
            service = shadowOf(app).getNextStartedService();
        }
        // A new user reads the agreement while the start-up sync answers.
        runUntil(() -> !DataSupport.findAll(NewsChannelBean.class).isEmpty());
        // Both dialogs use the same button id. getLatestDialog is read again after the first
        // click, so the second click lands on the permission notice.
        click(ShadowDialog.getLatestDialog(), "tv_queding_id");   // agreement: 同意
        click(ShadowDialog.getLatestDialog(), "tv_queding_id");   // permission notice: 下一步
        // answerPermissions consumes the started screens up to MainActivity. MainActivity is then
        // built fresh, with no intent.
        Activity main = Robolectric.buildActivity(answerPermissions(welcome), null).setup().get();
        // The open channel page lists its items; once it has settled, a user swipes past a tall header.
        View decor = main.getWindow().getDecorView();
        // The null check comes first, so getAdapter is only asked of a list that was found.
        runUntil(() -> shownList(decor) != null && shownList(decor).getAdapter().getItemCount() > 0);
        // 40 steps give 2 s of app and real time for late loads and layout to settle before
        // anything is read.
        for (int i = 0; i < 40; i++) {
            step();
        }
        RecyclerView list = shownList(decor);
        View first = list.getChildAt(0);
        // Only a header taller than half the list is scrolled past, by its full height, so items
        // show. 500 ms lets the scroll settle.
        if (first != null && first.getHeight() > list.getHeight() / 2) {
            list.scrollBy(0, first.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println("--- " + main.getClass().getSimpleName() + " shows:\n"
                + texts(decor, new StringBuilder()));
        // The decor must already be laid out; createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory (the module directory under
        // Maven).
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: " + png.getAbsolutePath());
    }

    /** Answers the permission request like a user tapping "allow", then follows to the next screen. */
    private static Class<? extends Activity> answerPermissions(Activity welcome) throws Exception {
        Intent next = shadowOf(welcome.getApplication()).getNextStartedActivity();
        // Follows each started screen until MainActivity. If no further screen starts, next is
        // null and the last line throws NullPointerException.
        while (next != null && !next.getComponent().getClassName().endsWith("MainActivity")) {
            Activity asker = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Each screen on the way is expected to have asked for permissions during setup;
            // otherwise request is null.
            ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
            shadowOf(welcome.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];   // all PERMISSION_GRANTED (0)
            asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // Lets the asker react to the grant and start the next screen before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome.getApplication()).getNextStartedActivity();
        }
        return Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void click(Dialog dialog, String idName) {
        // getIdentifier returns 0 for an unknown name. findViewById then gives null and
        // performClick throws.
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", "com.belvaren.yangqu");
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread, as on a device, until the condition holds (30 s at most). */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            // Gives up after 300 steps. The condition is checked before each step, so one that
            // already holds costs no time.
            if (i == 300) {
                throw new AssertionError("the app did not get there in 30 s");
            }
            step();
        }
    }

    /** 50 ms of the app's time and of real time (answers from the backend come on other threads). */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** The list shown on screen (the open channel's RecyclerView), or null. */
    private static RecyclerView shownList(View view) {
        // Hidden or off-screen subtrees are skipped, so lists on hidden tabs are never picked.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // A RecyclerView without an adapter does not count; callers rely on getAdapter being
        // non-null.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        RecyclerView found = null;
        // Depth first; the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shownList(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Same visibility rule as shownList, so only what a user would see is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
