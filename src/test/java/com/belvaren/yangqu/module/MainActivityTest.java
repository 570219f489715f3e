/*
 * Drives the home screen's bottom bar through all five tabs. After each click it checks which
 * fragment shows, that its view is on screen and that the tab is marked selected. Then it checks
 * that one back press only warns, and a second one finishes the activity.
 */
package com.belvaren.yangqu.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.news.ZixunFragment;
import com.belvaren.yangqu.module.personal.WodeFragment;
import com.belvaren.yangqu.module.service.BanshiServiceH5Fragment;
import com.belvaren.yangqu.module.service.ZhiHuiCityFragment;
import com.belvaren.yangqu.module.shipin.ShipinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen (job 5): its five bottom tabs and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsFragmentAndBackTwiceExits() {
        // MainActivity sends requests at start-up, so the backend replacement has to be running
        // first.
        Backend.ensure();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ZixunFragment.class, shown(main).getClass());
        int[] tabs = {R.id.bottom_videoll, R.id.bottom_bigiv, R.id.bottom_bianminll, R.id.bottom_myll,
                R.id.bottom_newsll};
        Class<?>[] pages = {ShipinFragment.class, BanshiServiceH5Fragment.class, ZhiHuiCityFragment.class,
                WodeFragment.class, ZixunFragment.class};
        // The tab at each index must show the page class at the same index. The order ends back on
        // the news tab, which was the first tab shown.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shown(main).getClass());
            assertTrue(shown(main).getView().isShown());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // No looper idling or clock change happens between the two presses, so the second press
        // comes at the same moment as the first.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** The one tab fragment not hidden; fails when there are more. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        // Only fragments in the tab container count, so fragments in other containers are ignored.
        // The assertion fails as soon as a second visible one is found. If none is found it
        // returns null, and the caller's getClass() then fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.frame_fragment) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
