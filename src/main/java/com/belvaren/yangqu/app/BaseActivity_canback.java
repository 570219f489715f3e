/*
 * Swipe-back counterpart of BaseActivity: a swipe from the left edge closes the screen. It caches
 * the context and the SPUtil instance, registers on the default EventBus and, on each
 * DayNightEvent, re-applies the brightness for the saved night setting. ToolBarActivity builds on
 * it and unregisters the bus in onDestroy.
 */
package com.belvaren.yangqu.app;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity_canback extends SwipeBackActivity {
    protected Context mContext;
    protected SPUtil spu;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature is requested before super.onCreate, so it is in place before the
        // swipe-back layout is attached to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = getSwipeBackLayout();
        // Only swipes from the left edge start the swipe-back gesture.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        mContext = this;
        spu = SPUtil.getInstance();

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        boolean b = event.ismFlagSelectNight();
        // The value passed comes from the stored preference, not from the event.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
