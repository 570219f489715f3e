/*
 * Sends push broadcasts as the push SDK would and checks which screen each one opens. An opened
 * notification of type "1" starts the article screen its rtype picks. Any other action or payload,
 * and a missing one, starts nothing.
 */
package com.belvaren.yangqu.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Job 6: the push SDK's broadcast reaches JpushReceiver through its manifest filter and opens the article. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /**
     * Builds a broadcast that matches the receiver's manifest filter: the app's package as
     * category and as target package, an alert text, and the JSON payload only when one is given.
     */
    private Intent push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_ALERT, "新闻推送");
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app.sendBroadcast(intent);
        // The receiver runs on the main looper, so the looper is idled before the started screens
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest started activity off the queue, or null if there is none. Each call
        // therefore sees only what its own push started, provided earlier starts were taken first.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationStartsThePushedArticle() {
        Intent started = push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"1\",\"data\":{\"nid\":\"3\",\"rtype\":\"1\",\"newsurl\":\"\",\"tid\":\"1\",\"type\":\"5\"}}");
        assertNotNull("no screen started", started);
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("nid"));
        assertEquals("jpush", started.getStringExtra("from"));
        // The screen is started outside any activity, so it needs a new task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // rtype "3" with a newsurl opens the link in the web screen instead, with the url passed
        // along.
        Intent link = push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"1\",\"data\":{\"nid\":\"9\",\"rtype\":\"3\",\"newsurl\":\"http://x.test/a\",\"tid\":\"1\",\"type\":\"0\"}}");
        assertEquals(NewsHtmlActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://x.test/a", link.getStringExtra("url"));
    }

    @Test
    public void otherPushesOpenNothing() {
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                "{\"type\":\"1\",\"data\":{\"nid\":\"3\",\"rtype\":\"1\",\"newsurl\":\"\",\"tid\":\"1\",\"type\":\"0\"}}"));
        // The action is right but the payload is wrong: a type other than "1", data without rtype,
        // and no payload at all.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\",\"data\":{}}"));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"data\":{\"nid\":\"3\"}}"));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, null));
    }
}
