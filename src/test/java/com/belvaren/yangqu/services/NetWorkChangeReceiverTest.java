/*
 * Checks that an open SystemSetActivity records the active connection type in SPUtil. Each change
 * is faked by setting the shadow ConnectivityManager's active network, broadcasting
 * CONNECTIVITY_ACTION and draining the main looper. A connected mobile network gives "mobile". A
 * disconnected Wi-Fi network leaves that value unchanged, and a connected Wi-Fi network gives
 * "wifi". Once the screen is paused, stopped and destroyed, a new mobile connection no longer
 * changes the stored value.
 */
package com.belvaren.yangqu.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.module.personal.acticity.SystemSetActivity;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 7: a ToolBarActivity* screen registers NetWorkChangeReceiver, which records the connection type. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the active network to the given type with subtype 0 and marks it available. A connected
     * network gets CONNECTED for both its detailed and its coarse state, and any other call gets
     * DISCONNECTED for both.
     */
    private void connect(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the pending main-looper tasks, where the broadcast is delivered, so the receiver
        // has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openScreenRecordsEachConnectionType() {
        Backend.ensure();
        // setup() takes the activity through create, start and resume, so the screen is live
        // before any broadcast is sent.
        ActivityController<SystemSetActivity> screen = Robolectric.buildActivity(SystemSetActivity.class).setup();
        SPUtil spu = SPUtil.getInstance();
        connect(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("mobile", spu.getWifiStatus());
        // A disconnected network must not overwrite the last recorded type, so "mobile" remains.
        connect(ConnectivityManager.TYPE_WIFI, false);
        assertEquals("mobile", spu.getWifiStatus());
        connect(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("wifi", spu.getWifiStatus());

        // Once the screen is torn down, a mobile connection leaves "wifi" in place, which shows
        // nothing still reacts to the broadcast.
        screen.pause().stop().destroy();
        connect(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals("wifi", spu.getWifiStatus());
    }
}
