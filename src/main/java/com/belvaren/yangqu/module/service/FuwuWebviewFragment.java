/*
 * Shows a service page in a WebView and opens every http link from it in FuwuWebviewActivity
 * instead of navigating in place. initView configures the WebView, exposes the fragment to page
 * scripts as MediaList, picks a cache mode from connectivity and loads the page. A click on
 * home_my goes to PageCtrl.start2HomeMyActivity.
 */
package com.belvaren.yangqu.module.service;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.module.service.activity.FuwuWebviewActivity;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.NetWorkHelper;
import com.belvaren.yangqu.utils.PageCtrl;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 政务服务
 */

public class FuwuWebviewFragment extends BaseFragment {
    @BindView(R.id.webview_fuwu)
    WebView webview;

    public static FuwuWebviewFragment newInstance() {
        FuwuWebviewFragment fragment = new FuwuWebviewFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_fuwu_webview;
    }


    @Override
    public void initView() {
        WebSettings webSettings = webview.getSettings();
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + "; hbszf/");
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//可以响应h5中修改的窗口大小
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());
        // Page scripts see this fragment as the global object MediaList.
        webview.addJavascriptInterface(this, "MediaList");
        //h5播放视频一部分
        webview.loadUrl("javascript:playNews()");
        webview.loadUrl("javascript:checkLogin()");
        webview.loadUrl("javascript:goMediaList()");


        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示

        // The cache mode is set only once, here. Online, pages load normally; offline, they come
        // from the cache when a copy exists and go to the network only otherwise.
        if (NetWorkHelper.isNetConnected(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setAllowFileAccess(true);
        webview.setWebViewClient(new MyWebViewClient());

        webview.loadUrl("http://203.0.113.11:8085/h5/serve.html");

    }

    /**
     * Intercepts every navigation. URLs starting with "http", which includes https, open
     * FuwuWebviewActivity with the URL in the "url" extra. Because true is returned in every case,
     * this WebView stays on its first page, and links with other schemes such as tel: do nothing.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent();
            LogUtils.i("url--->"+url);
            if (url.startsWith("http")) {
                intent.setClass(activity, FuwuWebviewActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);

            }
            return true;
        }
    }

    @Override
    public void initData() {

    }


    /**
     * The binding class attaches this to the home_my view with a listener that drops rapid repeat
     * clicks.
     */
    @OnClick(R.id.home_my)
    public void Start2HomeMy() {
        PageCtrl.start2HomeMyActivity(activity);
    }

}
