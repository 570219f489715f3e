/*
 * Covers the full-screen picture viewer and the photo-album screen. The first test checks that an
 * article page wires each picture to the app's bridge, opens Album_Activity with an image list and
 * a start position, and saves a picture through a long press and dialog. The second reaches an
 * album from a reader's personal page after posting a comment on it, and checks that
 * NewsAlbum_Activity pages through the photos from the server with their creator, counter and
 * caption.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.ShadowGifViewUtils;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 19 and 20: article pictures full screen (and saved), and a photo-album item. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class NewsPicturesTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void articlePictureFullScreenAndSaved() throws Exception {
        String base = Backend.ensure().baseUrl();
        // each picture of an article page hands the app's bridge its address and all the page's pictures
        String page = Backend.read(base + "/h5/news/2");
        // split(...).length - 1 counts the occurrences, so three pictures are expected; the second
        // pattern escapes the parentheses because split takes a regular expression.
        assertEquals(3, page.split("<img ").length - 1);
        assertEquals(3, page.split("onclick=\"imagelistner.openImages\\(this.src, all\\(\\)\\)\"").length - 1);
        // Two images with position 1 open on the second page, and the counter reads position+1
        // over the count, "2/2".
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList(base + "/files/seed/n1.png", base + "/files/seed/n3.png"));
        Intent intent = new Intent().putStringArrayListExtra("imags", imgs).putExtra("position", 1);
        Album_Activity a = Robolectric.buildActivity(Album_Activity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.img_detail_test_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(a, R.id.img_detial_number_id));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // a phone with storage
        // Runs pending setup work so the long press reaches a page that is already shown.
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(0).performLongClick();  // every page offers to save the current picture
        // Saving is asynchronous; success is seen only through its toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.savepic).performClick();
        try {
            VideoUi.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        } catch (AssertionError e) {
            // Rethrows with the latest toast text, so a failure shows what appeared instead of the
            // success message.
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void albumItemShowsTheServersPhotos() throws Exception {
        // a reader commented on the album; the row on the reader's page opens it
        String reader = Readers.loggedIn().getUid();
        // Commenting on article 4 gives the reader's page a row pointing at that album.
        Backend.post("Comment/submit", "uid", reader, "nid", "4", "content", "真美");
        PersonPageActivity home = Robolectric.buildActivity(PersonPageActivity.class,
                new Intent().putExtra("uid", reader)).setup().get();
        RecyclerView stream = home.findViewById(R.id.ptrlistview_activity_collection);
        VideoUi.waitFor(() -> !VideoUi.data(stream).isEmpty());
        VideoUi.row(stream, 0).findViewById(R.id.tv_title).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsAlbum_Activity.class.getName(), intent.getComponent().getClassName());
        NewsAlbum_Activity a = Robolectric.buildActivity(NewsAlbum_Activity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.img_detail_test_pager);
        // The album's photos load from the server, so the pager count is waited on before the
        // texts are checked.
        VideoUi.waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("摄影记者 李明", text(a, R.id.tv_creator));
        // The counter starts at "1/2", and moving the pager to page 1 updates it to "2/2".
        assertEquals("1/2", text(a, R.id.img_detial_number_id));
        assertEquals("湖面栈道", text(a, R.id.img_detail_content_id));
        pager.setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.img_detial_number_id));
    }
}
