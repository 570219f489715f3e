/*
 * An abstract base screen with a back-capable toolbar, built on the activity_tool_bar shell. A
 * subclass supplies its layout id through setMyContentView. onCreate sets the theme, shows the
 * shell, sets up the immersion bar, finds the toolbar, back area and shadow views, inflates the
 * subclass layout into content_layout, and runs the initView and initData hooks. It then applies
 * night brightness, draws content under a transparent status bar on API 21+, binds ButterKnife
 * again to keep an Unbinder, and registers a connectivity receiver. onDestroy releases the
 * bindings, the event subscription, the receiver and the immersion bar in turn.
 */
package com.belvaren.yangqu.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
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

/**
 * Toolbar 基本 Toolbar
 */

public abstract class ToolBarActivity_canback extends BaseActivity {
    /* Activity实例 */
    protected Activity activity;
    /*Framgent Manager 管理类*/
    protected FragmentManager fm;

    private NetWorkChangeReceiver netWorkChangeReceiver;

    private IntentFilter intentFilter;

    Boolean isNight;
    Toolbar toolbar;
    ImageView search_tool_bar,collection_tool_bar,share_tool_bar;
    App app;
    LinearLayout ll_back;
    /**
     * A divider under the toolbar, shown and hidden together with it by setToolBarVisiable.
     */
    private View top_shadow_view;
    public TextView tv_send;
    private LocalBroadcastManager manager;
    protected SPUtil spu;
    /**
     * Holds the bind from the end of onCreate, which onDestroy unbinds first.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        activity = this;
        fm = getSupportFragmentManager();

        spu = SPUtil.getInstance();
        // Unlike the white variant, no dark status bar text is set, so the immersion bar keeps its
        // defaults.
        if (isImmersionBarEnabled()) {
            // 初始化沉浸式
            initImmersionBar();
        }

        // Toolbar views are found before the subclass layout is inflated and bound, and the hooks
        // run afterwards so bound views are ready.
        initToolBar();
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // No existing flags are OR'd in, so this replaces every system UI visibility flag set
            // earlier, including any set by the immersion bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This runs after initContentView has already bound once. The Unbinder comes from this
        // later call and is the one onDestroy releases.
        unbinder = ButterKnife.bind(this);
        initNetWork();


    }

    //导航栏和状态栏颜色配置
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

    }

    //是否开启沉侵式
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        event.ismFlagSelectNight();
        // Brightness always follows the night flag stored in SPUtil when a day/night event
        // arrives.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    private void initToolBar() {
        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar starts hidden. The shadow view keeps its layout visibility until
        // setToolBarVisiable is called.
        toolbar.setVisibility(View.GONE);
        search_tool_bar= (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar= (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar= (ImageView) findViewById(R.id.share_tool_bar);
        top_shadow_view=findViewById(R.id.top_shadow_view);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(0xFFFFFFFF);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Back navigation runs through the ll_back click listener, which calls onBackPressed.
        showBackButton();
    }

    public void setBackVisiable(boolean isShow){
        if (isShow){
            ll_back.setVisibility(View.VISIBLE);
        }else{
            ll_back.setVisibility(View.GONE);
        }
    }

    public void setTvTitle(String s) {
        toolbar.setTitle(s);
    }
    public void settitleBg(){
        toolbar.setBackgroundResource(R.color.white);
    }

    /**
     * Toolbar and shadow are switched together, so the divider never shows without the bar, or the
     * bar without it.
     */
    public void setToolBarVisiable(boolean isVisiable) {
        if (isVisiable) {
            toolbar.setVisibility(View.VISIBLE);
            top_shadow_view.setVisibility(View.VISIBLE);
        } else {
            top_shadow_view.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    /* 隐藏返回键*/
    protected void hiteToolBarBack() {
        // This changes only the action bar's up arrow. Use setBackVisiable to hide the ll_back
        // area.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           onBackPressed();
                                       }

                                   }
        );
    }

    private void initContentView() {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        // The subclass layout is added as a child of content_layout, so the toolbar above it stays
        // in the shell.
        getLayoutInflater().inflate(setMyContentView(), contentLayout);
        ButterKnife.bind(this);
    }

    public abstract int setMyContentView();

    /*界面UI初始化*/
    public void initView() {
    }

    /*数据初始化*/
    public void initData() {
    }


    /**
     * An empty hook that subclasses override with disMissDialog to show and hide progress.
     */
    public void showDialog() {
    }

    public void disMissDialog() {
    }


    @Override
    protected void onDestroy() {
        // Unbinding comes first in teardown, before the EventBus and receiver are released.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        // Dropped here. hideSoftKeyBoard fetches the service again on demand.
        imm = null;
        // 销毁沉侵式
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after every finish, using the focused view's window token.
        hideSoftKeyBoard();
    }

    private InputMethodManager imm;

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null){
            this.imm = ((InputMethodManager) getSystemService("input_method"));
        }
        if ((localView != null) && (this.imm != null)){
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a forced keyboard stays visible.
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

}
