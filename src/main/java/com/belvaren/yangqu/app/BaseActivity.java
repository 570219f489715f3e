/*
 * Base activity that hides the window title, gives the status bar dark text through ImmersionBar,
 * and caches this context and the SPUtil instance for subclasses. It registers itself on the
 * default EventBus, so each DayNightEvent posted to the bus re-applies the stored night-mode
 * brightness. Subclasses inherit that subscription; ToolBarActivity2 unregisters it in onDestroy.
 */
package com.belvaren.yangqu.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected SPUtil spu;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout has been set yet, so the title feature can still be requested; a subclass must
        // call setContentView only after this super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
        mContext = this;
        spu = SPUtil.getInstance();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        boolean b = event.ismFlagSelectNight();
        // Brightness follows the night value saved in SPUtil, so the preference has to be stored
        // before the DayNightEvent is posted.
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
