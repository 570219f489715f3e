package com.belvaren.yangqu.module.service.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;

/**
 * Opens a web page under the white toolbar: the "url" extra in the WebView and the "title" extra
 * in the toolbar (the page's own title when no title was given). Links stay inside the page and
 * Back walks back through its history before closing.
 * The other web screens (about, ranking, points shop, vote, scanned link...) extend it and name
 * their page with getPageUrl()/getPageTitle().
 */
public class WebviewActivity extends ToolBarActivityWhite {

    protected WebView mWebView;
    protected TextView mTitleView;

    @Override
    public int setMyContentView() {
        // A single WebView (webview_id) filling the content area.
        return R.layout.activity_baoliao;
    }

    /**
     * The page to open; by default the "url" extra.
     */
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * The toolbar title; by default the "title" extra, null to show the page's own title.
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = (TextView) findViewById(R.id.title_toolbar);
        mWebView = (WebView) findViewById(R.id.webview_id);
        final String title = getPageTitle();
        // A null title leaves the toolbar blank until the page reports its own.
        mTitleView.setText(title);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The WebView does not offer to save passwords typed into forms.
        settings.setSavePassword(false);
        // The page is laid out at its viewport width and zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView. Other schemes return false and
                // get the WebView's default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Compares the title captured in initView, so the page title fills only an empty
                // one.
                if (TextUtils.isEmpty(title)) {
                    mTitleView.setText(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        String url = getPageUrl();
        // With no url the screen closes without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; with none left, the default Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Taken off its parent before destroy. mWebView is nulled so a later key event skips
            // it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
