package com.belvaren.yangqu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Test support for the screens: a user logged in, clicks, laid-out rows, waits past delayed loads, picked pictures. */
public final class VideoUi {

    private VideoUi() {
    }

    /** Logs a fresh user in as the app keeps it (the backend trusts the uid it is sent). */
    public static UserBean login(String prefix) {
        // The nanoTime suffix gives each call a new uid, so server state left by earlier calls
        // (follows, favourites) does not carry over.
        String uid = prefix + System.nanoTime();
        // uid goes into the JSON unescaped, so the prefix must not contain quotes or backslashes.
        UserBean user = new Gson().fromJson("{\"uid\":\"" + uid + "\",\"nickname\":\"" + uid + "\"}", UserBean.class);
        SPUtil.getInstance().setUser(user);
        return user;
    }

    /** Whether the server holds uid as a follower of account focusid (asked with the app's own request). */
    public static String following(String uid, String focusid) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("uid", uid);
        map.put("focusid", focusid);
        // toBlocking().first() waits on the calling thread. It throws if the request errors or
        // ends with no answer.
        return com.belvaren.yangqu.net.Factory.provideHttpService()
                .isFocusUser(com.belvaren.yangqu.utils.ParamUtils.getRequestParam(map)).toBlocking().first()
                .data.getStatus();
    }

    /**
     * Butterknife takes one click per main-loop turn (a static flag that a posted runnable sets
     * again): let the loop turn before each click, and set the flag again where an earlier test's
     * looper was torn down before its runnable ran.
     */
    public static void click(View view) {
        // Runs any still-queued runnable that lets the next click through before the flag is
        // forced.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Lays the list out and finds a view in its rows (headers included). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(RecyclerView rv, int id) {
        // A fixed 1080 x 8000 px box, so rows far below the first screen get bound too. Views past
        // 8000 px are not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return (T) rv.findViewById(id);
    }

    /** Lays the list out and gives the row view of an adapter position. */
    public static View row(RecyclerView rv, int position) {
        // Called only to lay the list out; the NO_ID lookup result is ignored.
        find(rv, View.NO_ID);
        // Returns null for positions not laid out; the assert turns that into a failure naming the
        // position.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The items of a list whose adapter is a BaseQuickAdapter (none before it has one). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView rv) {
        // A null list or a different adapter gives an empty list, so waits can poll before the
        // screen has set one.
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return Collections.emptyList();
        }
        return (List<T>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Waits while letting delayed posts (the app's postDelayed first loads) come due. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        Backend.waitFor(() -> {
            // Each try advances the app clock by 300 ms before checking, on top of
            // Backend.waitFor's idle and 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.call();
        });
    }

    /** Hosts a fragment the way a tab activity does (for fragments nothing in the app hosts now). */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before the fragment is added, so its inflated views use the app theme.
        act.setTheme(R.style.AppTheme);
        // commitNow, so the fragment's view exists when host returns.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return act;
    }

    /** Taps the link (the first ClickableSpan) in the text. */
    public static void clickLink(android.widget.TextView text) {
        ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0]
                .onClick(text);
    }

    /** A small PNG written to a file, as a picked or cropped picture. */
    public static String picture(String name) throws java.io.IOException {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 32 x 18 RGB with one red pixel at (1, 1), so the image is a real PNG that is not
        // uniformly blank.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xff0000);
        javax.imageio.ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** Opens the album that the screen started (its pages and tool bar set up) and picks the picture there. */
    public static void pickInAlbum(android.app.Activity from, String path) {
        Intent pick = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(AlbumActivity.class.getName(), pick.getComponent().getClassName());
        // Both storage permissions are granted before setup, so the album does not stop at a
        // permission request.
        shadowOf(from.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
        AlbumFile file = new AlbumFile();
        file.setPath(path);
        // Passes the album's result handler a one-file list, as if the user had confirmed the
        // pick.
        album.onAlbumResult(new java.util.ArrayList<>(Collections.singletonList(file)));
    }

    /** The result Intent the photo picker (BGAPhotoPickerActivity) answers with, holding the picked paths. */
    public static Intent picked(String... paths) {
        return answer(BGAPhotoPickerActivity::getSelectedPhotos, paths);
    }

    /** The result Intent Durban's crop screen answers with, holding the cropped paths. */
    public static Intent cropped(String... paths) {
        return answer(com.yanzhenjie.durban.Durban::parseResult, paths);
    }

    /** A result Intent holding the paths under the key the screen's own reader looks them up by. */
    private static Intent answer(java.util.function.Consumer<Intent> reader, String... paths) {
        // Held in an array so the anonymous Intent below can write the name out.
        final String[] key = new String[1];
        // Runs the screen's own reader against an Intent that records which list extra it asks
        // for. The answer is then stored under that same name. If the reader asks for none, key[0]
        // stays null.
        reader.accept(new Intent() {
            @Override
            public java.util.ArrayList<String> getStringArrayListExtra(String name) {
                key[0] = name;
                return new java.util.ArrayList<>();
            }
        });
        // Copied into an ArrayList because putStringArrayListExtra takes one.
        return new Intent().putStringArrayListExtra(key[0], new java.util.ArrayList<>(java.util.Arrays.asList(paths)));
    }
}
