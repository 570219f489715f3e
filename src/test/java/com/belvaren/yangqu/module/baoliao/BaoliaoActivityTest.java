package com.belvaren.yangqu.module.baoliao;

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

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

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
        BaoliaoActivity tip = Robolectric.buildActivity(BaoliaoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String form = shadowOf(web(tip)).getLastLoadedUrl();
        assertEquals(Backend.ensure().baseUrl() + "/jhxtapi/api.php?s=/Tipoffsv3/index/uid/" + me.getUid(), form);

        // The page's picture field opens the chooser; the picked file goes back to the page.
        final Uri[][] given = new Uri[1][];
        shadowOf(web(tip)).getWebChromeClient().onShowFileChooser(web(tip), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                given[0] = value;
            }
        }, null);
        Intent chooser = shadowOf(tip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.fromFile(new File(tip.getCacheDir(), "tip.png"));
        shadowOf(tip).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, given[0][0]);

        // The form posts to the page's own address, as the browser sends it.
        String content = "路口红绿灯坏了" + me.getUid();
        assertTrue(post(form, "title=" + URLEncoder.encode("红绿灯", "UTF-8") + "&content="
                + URLEncoder.encode(content, "UTF-8")).contains("爆料已提交"));

        // 我的爆料 lists it.
        BaoliaoActivity mine = Robolectric.buildActivity(BaoliaoActivity.class,
                new Intent().putExtra("type", BaoliaoActivity.TYPE_1)).setup().get();
        String list = shadowOf(web(mine)).getLastLoadedUrl();
        assertTrue(list.endsWith("/Tipoffsv3/my_tip/uid/" + me.getUid()));
        assertTrue(post(list, "").contains(content));
        SPUtil.getInstance().setUser(null);
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webview_id);
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
