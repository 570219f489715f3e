/*
 * An abstract base screen that builds a shell layout with a white-styled toolbar and places each
 * subclass's own layout inside it. onCreate sets the theme, shows the shell, sets up the immersion
 * bar with dark status bar text, finds the toolbar views, inflates the subclass layout from
 * setMyContentView into content_layout, then calls the initView and initData hooks. It then
 * applies brightness from the stored night flag, draws content under a transparent status bar on
 * API 21+, and registers a connectivity receiver. onDestroy undoes the receiver, dialog and
 * immersion bar setup, and finish hides the soft keyboard.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.services.NetWorkChangeReceiver;
import com.belvaren.yangqu.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Toolbar 基本 Toolbar
 */

public abstract class ToolBarActivityWhite extends BaseActivity {
    /* Activity实例 */
    protected Activity activity;
    /*Framgent Manager 管理类*/
    protected FragmentManager fm;

    /**
     * Registered in initNetWork and unregistered in onDestroy, so both calls work on this same
     * instance.
     */
    private NetWorkChangeReceiver netWorkChangeReceiver;

    private IntentFilter intentFilter;

    /**
     * Night flag read from SPUtil after the subclass hooks run; it decides the brightness applied
     * at the end of onCreate.
     */
    Boolean isNight;
    public TextView tv_send;
    public EditText et_send;
    Toolbar toolbar;
    ImageView search_tool_bar,collection_tool_bar,share_tool_bar;
    TextView tvTitle;
    App app;
    private CustomProgressInDexDialog dialog;
    LinearLayout ll_back,ll_back_1;
    private LocalBroadcastManager manager;
    protected SPUtil spu;
    protected ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that it applies to the inflated shell layout.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar_white);
        activity = this;
        fm = getSupportFragmentManager();



        spu = SPUtil.getInstance();
        // When enabled, initImmersionBar runs first, and then mImmersionBar is replaced by a new
        // instance with dark status bar text. That second instance is the one onDestroy destroys.
        if (isImmersionBarEnabled()) {
            // 初始化沉浸式
            initImmersionBar();
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true).init();

        }

        // The order matters: toolbar views must exist before the subclass layout is bound, and
        // initView and initData run last so they can use views bound by ButterKnife.
        initToolBar();
        initContentView();
        initView();
        initData();
        isNight = spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();
        // From API 21 on, content is drawn under a transparent status bar. This runs after the
        // immersion bar setup and adds these flags to the ones it set.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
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
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    private void initToolBar() {
        et_send= (EditText) findViewById(R.id.et_send);
        tv_send= (TextView) findViewById(R.id.tv_send);
        ll_back_1= (LinearLayout) findViewById(R.id.ll_back_1);
        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar starts hidden, and subclasses show it with setToolBarVisiable(true).
        toolbar.setVisibility(View.GONE);
        search_tool_bar= (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar= (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar= (ImageView) findViewById(R.id.share_tool_bar);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(0xFFFFFFFF);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        // The title is left empty, so only text passed to setTvTitle appears.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Back navigation goes through the ll_back click, not the action bar's up arrow, so
        // hiteToolBarBack and setBackVisiable control two separate controls.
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

    public void setToolBarVisiable(boolean isVisiable) {
        if (isVisiable) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /* 隐藏返回键*/
    protected void hiteToolBarBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initContentView() {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        // Passing contentLayout as the root attaches the subclass layout as its child. Binding
        // must come after this, or fields from the subclass layout would not be found.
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
     * An empty hook. Subclasses override it and disMissDialog to show and hide progress.
     */
    public void showDialog() {
    }

    public void disMissDialog() {
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed only if one was created, so a screen that never showed it skips
        // this.
        if (dialog != null) {
            dialog.dismiss();
        }
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        // Cleared here. hideSoftKeyBoard fetches the service again if it is called later.
        imm = null;
        // 销毁沉侵式
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every finish. With no focused view, nothing happens.
        hideSoftKeyBoard();
    }

    private InputMethodManager imm;

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null){
            this.imm = ((InputMethodManager) getSystemService("input_method"));
        }
        if ((localView != null) && (this.imm != null)){
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard shown with SHOW_FORCED
            // is left open.
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause in pairs to measure time spent on each
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
