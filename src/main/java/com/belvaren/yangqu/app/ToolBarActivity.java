/*
 * Abstract swipe-back screen that places each subclass layout inside a shared toolbar frame.
 * onCreate applies the theme, sets the frame layout, sets up the immersion bar, wires the toolbar
 * views, inflates the subclass layout into content_layout, and runs the initView and initData
 * hooks. It then applies the saved brightness, binds ButterKnife and registers a connectivity
 * receiver. onDestroy undoes these: it unbinds, unregisters from EventBus (registered in
 * BaseActivity_canback) and removes the receiver. Subclasses show and hide the toolbar, back
 * button, title and shadow through the public setters.
 */
package com.belvaren.yangqu.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.services.NetWorkChangeReceiver;
import com.belvaren.yangqu.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class ToolBarActivity extends BaseActivity_canback {
    public TextView tv_send;
    LinearLayout ll_back;
    Toolbar toolbar;
    AppBarLayout top_view;
    ImageView search_tool_bar, collection_tool_bar, share_tool_bar;
    protected FragmentManager fm;
    protected Activity activity;
    protected SPUtil spu;
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;


    App app;
    /**
     * Set at the end of onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    Boolean isNight;
    private InputMethodManager imm;
    private LocalBroadcastManager manager;
    /**
     * Only set when isImmersionBarEnabled returns true, which is why onDestroy checks it for null.
     */
    protected ImmersionBar mImmersionBar;

    private View top_shadow_view;//toobal阴影


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the frame layout inflates with the
        // no-action-bar style.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        activity = ToolBarActivity.this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        // A subclass can override isImmersionBarEnabled to return false and skip the status-bar
        // styling.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initToolBar();
        // Needs content_layout from the layout set above; the hooks below run after it, so the
        // subclass views already exist and are bound.
        initContentView();
        initView();
        initData();
        // Brightness is applied once from the stored setting here; later changes arrive as
        // DayNightEvent.
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();
        unbinder = ButterKnife.bind(this);
        // The receiver registered here is unregistered in onDestroy; each onCreate pairs with one
        // onDestroy.
        initNetWork();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
        mImmersionBar.init();
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Returning true makes onCreate call initImmersionBar.
        return true;
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        // Listens for the system connectivity-change broadcast, handled by NetWorkChangeReceiver.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        boolean b = event.ismFlagSelectNight();
        // Brightness follows the stored night flag rather than the event's field.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        top_view = (AppBarLayout) findViewById(R.id.top_view);
        // The toolbar starts hidden; setToolBarVisiable(true) shows it.
        toolbar.setVisibility(View.GONE);
        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);
        top_shadow_view = findViewById(R.id.top_shadow_view);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        toolbar.setTitle("");
        // Connects the ll_back view to onBackPressed.
        showBackButton();
    }

    /**
     * 设置返回键是否显示
     */
    public void setBackVisiable(boolean isShow) {
        if (isShow) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the shadow view under the toolbar.
     */
    public void setTopShadowVisiable(boolean isShow) {
        if (isShow) {
            top_shadow_view.setVisibility(View.VISIBLE);
        } else {
            top_shadow_view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Title文字
     *
     * @param title
     */
    public void setTvTitle(String title) {
        toolbar.setTitle(title);
    }

    public void settitleBg() {
        // Replaces the toolbar background with the white color resource.
        toolbar.setBackgroundResource(R.color.white);
    }

    /**
     * 设置toolbar是否隐藏
     */
    public void setToolBarVisiable(boolean isVisiable) {
        // Shows or hides the AppBarLayout, the toolbar and the shadow together, so a later
        // setTopShadowVisiable call can change the shadow again.
        if (isVisiable) {
            top_view.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            top_shadow_view.setVisibility(View.VISIBLE);
        } else {
            top_view.setVisibility(View.GONE);
            top_shadow_view.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Empty here; a subclass may override it.
     */
    protected void hiteToolBarBack() {
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initContentView() {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        // The subclass layout is attached as a child of content_layout, below the shared toolbar.
        getLayoutInflater().inflate(setMyContentView(), contentLayout);
        ButterKnife.bind(this);
    }

    /**
     * Subclasses return the layout resource id placed under the toolbar.
     */
    public abstract int setMyContentView();

    /**
     * No-op hooks for subclasses that show a progress dialog.
     */
    public void showDialog() {
    }

    public void disMissDialog() {
    }

    /**
     * Called once from onCreate after the subclass layout is inflated and bound.
     */
    public void initView() {

    }

    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // unbinder is non-null here because onCreate always assigns it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        // imm is cleared, so a later hideSoftKeyBoard looks it up again.
        imm = null;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard of the currently focused view as the screen closes.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The input method service is looked up on first use and then reused.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
