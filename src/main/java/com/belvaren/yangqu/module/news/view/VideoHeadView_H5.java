/*
 * Alternative video header that shows the item's news page in the SDK WebView and lets that page
 * request sharing. The instance registers itself as the JavaScript object "MediaList". shareTo
 * turns a share target name into a message code and posts it to the Handler the caller supplied,
 * so the caller's handler does the real work. The tid and isneed arguments are accepted but not
 * stored.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.utils.LogUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/***
 * 视频头部View
 */
public class VideoHeadView_H5 {
    private VideoItemBean mbean;
    private Activity mActivity;
    private View root;
    private Handler handler;

    public VideoHeadView_H5(Activity mActivity, VideoItemBean bean, String tid, boolean isneed, Handler handler) {
        this.mActivity = mActivity;
        // The handler is assigned before initView registers the JavaScript bridge, so shareTo
        // always has it.
        this.handler = handler;
        initView(bean);
    }


    public static VideoHeadView_H5 instance(Activity activity, VideoItemBean bean, String tid, boolean isneed, Handler handler) {
        return new VideoHeadView_H5(activity, bean, tid, isneed, handler);
    }

    public View getView() {
        return root;
    }

    private String url;
    WebView mWebView;

    private void initView(final VideoItemBean bean) {
        mbean = bean;
        root = mActivity.getLayoutInflater().inflate(R.layout.header_video_new, null);
        mWebView = (WebView) root.findViewById(R.id.newspaper_main_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        // JavaScript must be on for the page to call shareTo through the "MediaList" bridge.
        webSettings.setJavaScriptEnabled(true);//是否可以执行js
        webSettings.setDomStorageEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches every resource from the network, so the page is always current.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes this object to page scripts as "MediaList"; only methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(this, "MediaList");
        mWebView.loadUrl(bean.getNewsurl());
    }

    @JavascriptInterface
    public void shareTo(final String share) {
        LogUtils.i("JavascriptInterface-->666");
        int code = 0;
        if ("Moment".equals(share)) {
            code = 800;
        } else if ("Wechat".equals(share)) {
            code = 801;
        } else if ("Weibo".equals(share)) {
            code = 802;
        } else if ("QQ".equals(share)) {
            code = 803;
        }
        handler.sendEmptyMessage(code);
    }

}
