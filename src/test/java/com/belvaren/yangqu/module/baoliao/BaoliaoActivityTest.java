/*
 * Runs one tip submission from start to finish. A freshly registered user opens the tip page from
 * the 我的 tab, picks a photo through the web page's file chooser, and then posts the multipart form
 * over HTTP. The test then opens the my-tips page and checks that the tip text and the exact
 * uploaded bytes come back. The web views are only inspected for the URLs they loaded, and the
 * helper post sends every request. The stored user is cleared at the end.
 */
package com.belvaren.yangqu.module.baoliao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.hudong_wenda.WendaJobsTest;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Okio;

/** Job 77: submit a news tip on the replacement's tip page and see it under my tips. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoActivityTest {

    @Test
    public void submitATipAndSeeItUnderMine() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        // 我的 tab → 我要爆料.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WendaJobsTest.click(main.findViewById(R.id.bottom_myll));
        Fragment wode = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            wode = f.getView() != null && f.getView().findViewById(R.id.rl_baoliao_id) != null ? f : wode;
        }
        WendaJobsTest.click(wode.getView().findViewById(R.id.rl_baoliao_id));
        // The tip activity is built from the intent MainActivity recorded for the tap, so it gets
        // exactly the extras the tap put in.
        BaoliaoActivity tip = Robolectric.buildActivity(BaoliaoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String form = shadowOf(web(tip)).getLastLoadedUrl();
        assertEquals(Backend.ensure().baseUrl() + "/jhxtapi/api.php?s=/Tipoffsv3/index/uid/" + me.getUid(), form);

        // The page's picture field opens the chooser; the picked file goes back to the page.
        final Uri[][] given = new Uri[1][];
        // Calling onShowFileChooser directly acts as the page's file input. The callback stores
        // the Uri array in the one-element holder given, because the anonymous class cannot assign
        // a local variable.
        shadowOf(web(tip)).getWebChromeClient().onShowFileChooser(web(tip), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                given[0] = value;
            }
        }, null);
        Intent chooser = shadowOf(tip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File png = new File(tip.getCacheDir(), "tip.png");
        byte[] pixels = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        Files.write(png.toPath(), pixels);
        Uri photo = Uri.fromFile(png);
        shadowOf(tip).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, given[0][0]);

        // The form posts to the page's own address with the picked photo, as the browser sends it.
        String content = "路口红绿灯坏了" + me.getUid();
        // The body has three parts separated by boundary B: title, content and pic. The pic bytes
        // are read back from the path handed to the page, so the upload is exactly the chosen
        // file.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--B\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\n红绿灯\r\n--B\r\n"
                + "Content-Disposition: form-data; name=\"content\"\r\n\r\n" + content + "\r\n--B\r\n"
                + "Content-Disposition: form-data; name=\"pic\"; filename=\"tip.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
        body.write(Files.readAllBytes(new File(given[0][0].getPath()).toPath()));
        body.write("\r\n--B--\r\n".getBytes("UTF-8"));
        // The form is posted to its own URL. The response must show 爆料已提交 and still offer a file
        // input that accepts multiple files.
        String done = new String(post(form, "multipart/form-data; boundary=B", body.toByteArray()), "UTF-8");
        assertTrue(done.contains("爆料已提交") && done.contains("<input type=\"file\" name=\"pic\" multiple"));

        // 我的爆料 lists it.
        BaoliaoActivity mine = Robolectric.buildActivity(BaoliaoActivity.class,
                new Intent().putExtra("type", BaoliaoActivity.TYPE_1)).setup().get();
        String list = shadowOf(web(mine)).getLastLoadedUrl();
        assertTrue(list.endsWith("/Tipoffsv3/my_tip/uid/" + me.getUid()));
        String page = new String(post(list, "text/plain", new byte[0]), "UTF-8");
        assertTrue(page.contains(content));
        // The lazy match takes the first /files/ image after the unique tip text. Because '.' does
        // not cross line breaks here, the image must sit on the same line as the text.
        Matcher img = Pattern.compile(content + ".*?<img src=\"(/files/[^\"]+)\"").matcher(page);
        assertTrue(img.find());
        assertArrayEquals(pixels, post(Backend.ensure().baseUrl() + img.group(1), "text/plain", new byte[0]));
        SPUtil.getInstance().setUser(null);
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webview_id);
    }

    /**
     * Always sends a POST, even with an empty body, and reads the whole response into a byte array
     * with Okio. getInputStream throws on an HTTP error status, so a failed request ends the test
     * with an exception.
     */
    private static byte[] post(String url, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }
}
