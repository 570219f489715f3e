package com.belvaren.yangqu.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * The WebView side of a Sonic session: loads the session's pages in the bound WebView.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // Loads asked for before bindWebView or after destroy are dropped without an error.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Drops the WebView (call from the page's onDestroy).
     */
    public void destroy() {
        // After this, loadUrl does nothing until a WebView is bound again.
        webView = null;
    }
}
