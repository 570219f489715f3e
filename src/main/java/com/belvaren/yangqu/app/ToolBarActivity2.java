/*
 * Abstract toolbar screen without swipe-back, built on BaseActivity, which already styles the
 * status bar and registers on EventBus. onCreate sets the frame layout, installs the toolbar as
 * the support action bar, inflates the subclass layout into content_layout, and runs the initView
 * and initData hooks. onDestroy null-checks the unbinder and the network receiver before releasing
 * them, then unregisters from EventBus.
 */
package com.belvaren.yangqu.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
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

public abstract class ToolBarActivity2 extends BaseActivity {
    public TextView tv_send;
    LinearLayout ll_back;
    Toolbar toolbar;
    ImageView search_tool_bar, collection_tool_bar, share_tool_bar;
    protected FragmentManager fm;
    protected Activity activity;
    protected SPUtil spu;
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;


    App app;
    private Unbinder unbinder;
    Boolean isNight;
    private InputMethodManager imm;
    private LocalBroadcastManager manager;
    /**
     * Set only by initImmersionBar; onDestroy destroys it only when it is non-null.
     */
    protected ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the content and toolbar are set up here: immersion bar, network receiver,
        // brightness and unbinder are not initialised in onCreate.
        super.onCreate(savedInstanceState);
        // No theme is set here, unlike ToolBarActivity; the layout inflates with whatever theme
        // the manifest gives.
        setContentView(R.layout.activity_tool_bar2);
        activity = ToolBarActivity2.this;
        spu = SPUtil.getInstance();
        initToolBar();
        initContentView();
        initView();
        initData();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 是否可以实现沉浸式
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // Returns true unless a subclass overrides it.
        return true;
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // A receiver registered here is unregistered in onDestroy, which checks it for null first.
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        boolean b = event.ismFlagSelectNight();
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        search_tool_bar = (ImageView) findViewById(R.id.search_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));
        toolbar.setTitle("");
        // Making the toolbar the support action bar lets hiteToolBarBack call getSupportActionBar.
        setSupportActionBar(toolbar);
        // Connects the ll_back view to onBackPressed.
        showBackButton();
    }

    /**
     * 设置返回键是否显示
     */
    public void setBackVisiable(boolean isShow) {
        // Changes only the ll_back view; the toolbar's own up arrow is controlled by
        // hiteToolBarBack.
        if (isShow) {
            ll_back.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.GONE);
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
        // Only the toolbar itself is toggled; this layout has no app-bar or shadow view to change.
        if (isVisiable) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    //隐藏后退按钮
    protected void hiteToolBarBack() {
        // getSupportActionBar is non-null because initToolBar installed the toolbar during
        // onCreate.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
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
        // The subclass layout becomes a child of content_layout; ButterKnife then binds the
        // subclass views before initView runs.
        getLayoutInflater().inflate(setMyContentView(), contentLayout);
        ButterKnife.bind(this);
    }

    /**
     * Subclasses return the layout resource id placed under the toolbar.
     */
    public abstract int setMyContentView();

    /**
     * No-op hooks that subclasses may override.
     */
    public void showDialog() {
    }

    public void disMissDialog() {
    }

    public void initView() {

    }

    public void initData() {

    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Ends the EventBus registration made in BaseActivity.onCreate.
        EventBus.getDefault().unregister(this);
        if (netWorkChangeReceiver != null) {
            unregisterReceiver(netWorkChangeReceiver);
        }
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
        // Hides the soft keyboard of the focused view after finish is requested.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The input method service is looked up on first use and then reused until onDestroy.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
