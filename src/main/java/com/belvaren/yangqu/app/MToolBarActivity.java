package com.belvaren.yangqu.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.utils.SPUtil;
import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Base of full-screen pages that bring their whole layout (their own top bar included): the
 * subclass names it in setLayoutId(). onCreate sets it as the content view, binds the subclass's
 * views, then runs initView() and initData(). The stored night mode is applied and followed.
 */
public abstract class MToolBarActivity extends AppCompatActivity {

    protected Activity activity;
    protected SPUtil spu;
    protected FragmentManager fm;
    protected ImmersionBar mImmersionBar;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        spu = SPUtil.getInstance();
        fm = getSupportFragmentManager();
        setContentView(setLayoutId());
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
        // Binding looks views up in the content view, so it must follow setContentView(). It comes
        // before initView() so subclasses see bound fields.
        unbinder = ButterKnife.bind(this);
        // The stored mode is applied on each page creation and followed afterwards through
        // DayNightEvent.
        spu.changeAppBrightness(this, spu.getIsNight());
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * The page's layout.
     */
    protected abstract int setLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        // The event is posted after the new mode is stored, so the stored value is the one to use.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so EventBus neither keeps nor calls this destroyed page.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (mImmersionBar != null) {
            // This releases the helper this page made with ImmersionBar.with(this) in onCreate.
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
