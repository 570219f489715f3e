/*
 * Shows a newspaper page in a WebView and lets the page's own script open an article. initView
 * sets up the WebView and exposes this activity to JavaScript under the name "szbListner".
 * initData loads a fixed page URL. When the page calls getInfo with a JSON string, its title and
 * url fields are handed to PageCtrl to start the detail screen.
 */
package com.belvaren.yangqu.module.news.activity;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.utils.FjsonUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;

/**
 * 报纸
 */

public class NewsPagerActivity extends ToolBarActivityWhite {


    /**
     * Assigned by NewsPagerActivity_ViewBinding from the layout, and must be set before initView
     * reads its settings.
     */
    @BindView(R.id.webview_news_szb)
    WebView mWebView;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }

    @Override
    public void initView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        // Must stay enabled, or the page cannot reach getInfo through the interface added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);   // 开启localStorage

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of reusing a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);

        // Only methods marked @JavascriptInterface, here getInfo, can be called from the page
        // through this name.
        mWebView.addJavascriptInterface(this, "szbListner");

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 页面开始加载时调用
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成时调用
            }

        });
    }

    @Override
    public void initData() {
        mWebView.loadUrl("http://szb.example/demo//web/GJSB_SZB/2016-12/08/7875.html");
    }

    /**
     * The WebView calls this on its own background thread, not the UI thread. For
     * {"title":"A","url":"u"} the detail screen opens with title A and URL u. A missing key gives
     * null, which is passed on as is.
     */
    @JavascriptInterface
    public void getInfo(String json){
        LogUtils.e("getInfo-->"+json);
        JSONObject object = FjsonUtil.parseObject(json);
        String  title  =    object.getString("title");
        String url =  object.getString("url");
        LogUtils.e("title-->"+title);
        LogUtils.e("url-->"+url);
        PageCtrl.start2NewsPagerDetailActivity(activity,title,url);

    }
}
