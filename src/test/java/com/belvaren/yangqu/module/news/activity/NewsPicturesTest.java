package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.ShadowGifViewUtils;
import com.belvaren.yangqu.VideoUi;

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
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList(base + "/files/seed/n1.png", base + "/files/seed/n3.png"));
        Intent intent = new Intent().putStringArrayListExtra("imags", imgs).putExtra("position", 1);
        Album_Activity a = Robolectric.buildActivity(Album_Activity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.img_detail_test_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(a, R.id.img_detial_number_id));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // a phone with storage
        shadowOf(Looper.getMainLooper()).idle();
        pager.getChildAt(0).performLongClick();  // every page offers to save the current picture
        ShadowDialog.getLatestDialog().findViewById(R.id.savepic).performClick();
        try {
            VideoUi.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void albumItemShowsTheServersPhotos() {
        Backend.ensure();
        Intent intent = new Intent().putExtra("nid", "4").putExtra("rvalue", "4");
        NewsAlbum_Activity a = Robolectric.buildActivity(NewsAlbum_Activity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.img_detail_test_pager);
        VideoUi.waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("摄影记者 李明", text(a, R.id.tv_creator));
        assertEquals("1/2", text(a, R.id.img_detial_number_id));
        assertEquals("湖面栈道", text(a, R.id.img_detail_content_id));
        pager.setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.img_detial_number_id));
    }
}
