package com.belvaren.yangqu.module.news.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a page or a file (the attachment of a wenzheng item) in a WebView, under the toolbar with
 * the title. Extras: "url", "title", "nid" (the item the file belongs to). Links open inside the
 * page; files the WebView cannot show (downloads) are handed to the system. Back goes back
 * through the page history first.
 * <p>
 * The other one-page web screens (FuWuActivity, NewspagerActivity, NewsHtmlActivityForAd) are
 * this screen with the url read from their own extra (getPageUrl).
 */
public class NWebViewActivity extends ToolBarActivity {

    /**
     * Subclasses take over this WebView and only change where the url and title come from.
     */
    protected WebView mywebview;
    protected String nid;

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshi_serviceh5fragment;
    }

    @Override
    public void initView() {
        super.initView();
        mywebview = (WebView) findViewById(R.id.mywebview);
        WebSettings settings = mywebview.getSettings();
        // JavaScript and DOM storage are on so that pages which need scripts and local storage
        // work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The wide viewport together with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is allowed, but no on-screen zoom buttons are shown.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView, which builds the history that back
                // walks through. Any other scheme goes to the system. If no app takes it,
                // returning false lets the WebView try the link itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return openOutside(url);
            }
        });
        mywebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The result is ignored. If no app can open the file, only a log line is written.
                openOutside(url);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        nid = getIntent().getStringExtra("nid");
        // An empty title keeps the layout's toolbar text, and a layout without title_toolbar is
        // tolerated.
        String title = getPageTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) findViewById(R.id.title_toolbar);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        String url = getPageUrl();
        LogUtils.i("url-->" + url);
        // With no url the page stays blank and only a toast is shown.
        if (TextUtils.isEmpty(url)) {
            TUtils.toast("链接地址为空");
            return;
        }
        mywebview.loadUrl(url);
    }

    /**
     * The address shown; this screen reads the "url" extra.
     */
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * The toolbar title; this screen reads the "title" extra.
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Hands a link the WebView does not show (tel:, a file download...) to the system.
     */
    protected boolean openOutside(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no app handles the uri. That
            // case is caught and reported as false.
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no app for-->" + url);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before it closes the screen.
        if (mywebview != null && mywebview.canGoBack()) {
            mywebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mywebview != null) {
            mywebview.stopLoading();
            mywebview.destroy();
            // mywebview is set to null after destroy, so onBackPressed cannot reach a destroyed
            // WebView.
            mywebview = null;
        }
        super.onDestroy();
    }
}
