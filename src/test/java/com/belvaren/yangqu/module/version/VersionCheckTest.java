/*
 * Tests the update flow from Settings. setUp gives the installed package a fixed signature in
 * Robolectric's package manager. upgrade() opens Settings, taps the update row, waits for the
 * offer dialog and clicks its button by text. In the first test the download path is registered
 * with the same signature, so an install intent appears and is checked against the served file and
 * the FileProvider. In the second, an installed versionCode of 2 gets only the "latest version"
 * toast. A versionCode of 1 with nothing registered for the download path logs an error, starts
 * nothing and leaves no file behind.
 */
package com.belvaren.yangqu.module.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.personal.acticity.SystemSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Jobs 9 and 10: Settings → check for update → the server's newer version → download from the server →
 * signature check → installer opened on a content URI of the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private Application app;
    private PackageManager pm;
    /**
     * One signature object is shared by the installed package and the archive, so the two compare
     * as equal.
     */
    private final Signature signature = new Signature("30820122300d06092a");

    @Before
    public void setUp() {
        Backend.ensure();
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        // The shadow's stored package info is changed in place, so the app sees this signature
        // when it reads its own.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
    }

    /** Opens Settings, taps the update row and answers "立即升级"; returns the screen. */
    private SystemSetActivity upgrade() {
        SystemSetActivity activity = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        activity.findViewById(R.id.update_set_activity).performClick();
        // The version check runs against the server, so the test waits until the offer dialog is
        // both created and showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        // Searches the dialog's whole view tree for the button with this text.
        click(offer.getWindow().getDecorView(), "立即升级");
        return activity;
    }

    @Test
    public void newerVersionIsDownloadedFromTheServerAndInstalledThroughTheFileProvider() throws Exception {
        // The archive info is keyed by absolute path, so this must be the file the app downloads
        // to.
        File apk = new File(app.getExternalCacheDir(), "qilianshan_update.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        SystemSetActivity activity = upgrade();
        // Downloading finishes later; the test waits until some activity has been started.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        // The URI goes through the app's FileProvider authority rather than pointing at the file
        // path.
        assertEquals("com.belvaren.yangqu.fileProvider", uri.getAuthority());
        // The served APK is fetched over HTTP and compared byte for byte with what the app saved.
        byte[] served = read(new URL(Backend.ensure().baseUrl() + "/files/app/yangqu-2.0.apk").openStream());
        assertArrayEquals(served, read(new java.io.FileInputStream(apk)));
        // The provider resolves the URI to that file: its name and size.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals(apk.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(served.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void currentOrUnsignedVersionsInstallNothing() {
        // With versionCode 2 installed, the server offers nothing newer and only a toast appears.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SystemSetActivity current = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        current.findViewById(R.id.update_set_activity).performClick();
        Backend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // With versionCode 1 the offer appears, but no archive info is registered for the download
        // path.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        SystemSetActivity activity = upgrade();
        // The failure shows up only as a log line under the tag yangqu, so the log is polled.
        Backend.waitFor(() -> ShadowLog.getLogsForTag("yangqu").stream()
                .anyMatch(l -> "download apk file error".equals(l.msg)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The failed download must not leave the file in the cache directory.
        assertFalse(new File(app.getExternalCacheDir(), "qilianshan_update.apk").exists());
    }

    private static void click(View v, String text) {
        // contentEquals compares the CharSequence as text. Every matching TextView is clicked, and
        // only ViewGroups are searched further.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                click(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; the stream is closed after the
        // last read.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
