/* Stand-in for ImmersionBar's (gyf barlibrary) ImmersionBar: collects status/navigation bar
 * settings with chained calls and applies them to the activity's window on init(). Written from
 * the app's callers. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity mActivity;
    private boolean mDarkFont;
    private int mStatusBarViewId;
    private int mNavigationBarColorRes;
    private boolean mFullScreen;

    private ImmersionBar(Activity activity) {
        this.mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        return new ImmersionBar(activity);
    }

    /** For a fragment the settings go to its activity's window. */
    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    /** true: dark status bar icons and text (for a light status bar), API 23 and up. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.mDarkFont = darkFont;
        return this;
    }

    /**
     * A view in the layout that stands in for the status bar: the content is drawn under a
     * transparent status bar and this view is given the status bar's height.
     */
    public ImmersionBar statusBarView(int viewId) {
        this.mStatusBarViewId = viewId;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        this.mNavigationBarColorRes = colorRes;
        return this;
    }

    /** true: the content is also drawn under the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        return this;
    }

    public void init() {
        // Below Lollipop this stub changes nothing, while the ImmersionBar library also handles
        // KitKat with translucent bars.
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        View decor = window.getDecorView();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = decor.getSystemUiVisibility();

        boolean underStatusBar = mStatusBarViewId != 0 || mFullScreen;
        if (underStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (mFullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (mNavigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColorRes));
        }
        // Dark icons are set here only through the API 23 flag; the library also has separate
        // handling for MIUI and Flyme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);

        if (mStatusBarViewId != 0) {
            View statusBarView = mActivity.findViewById(mStatusBarViewId);
            if (statusBarView != null) {
                ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
                if (lp != null) {
                    lp.height = getStatusBarHeight();
                    statusBarView.setLayoutParams(lp);
                }
            }
        }
    }

    /** Drops the activity reference; the window keeps the settings already applied. */
    public void destroy() {
        mActivity = null;
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}
