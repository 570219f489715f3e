/*
 * Shows one web page full screen, with the layout built in code: a horizontal progress bar 3dp
 * high and, below it, a WebView. The page address comes from the "url" extra. JavaScript and DOM
 * storage are on. The bar follows onProgressChanged and is hidden when the page finishes. finish
 * is also used to bring up the home screen when the app was entered here, and onDestroy detaches
 * and destroys the WebView.
 */
package com.belvaren.yangqu.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.utils.AAnim;

/**
 * Opens the page named by the "url" extra (the link of a welcome picture) in a WebView. Links
 * stay inside it and Back goes back through its history before closing. Built without a layout
 * file: a thin progress line above the page.
 * <p>
 * The welcome screen stops its countdown when it opens this page, so on closing, while the home
 * screen has not been started yet (App.isStartApp), the home screen is opened in place of the
 * welcome screen.
 */
public class HtmlActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts 3dp to pixels, rounded to nearest. At density 2.75 this gives 8.25 + 0.5 =
        // 8.75, cut to 8 px.
        int lineHeight = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        content.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));

        webView = new WebView(this);
        // A height of 0 with weight 1 lets the WebView take all the height left under the bar.
        content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView and return true. Any other scheme
                // returns false, and the WebView handles it itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title becomes the activity's title.
                setTitle(title);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty address closes the page at once. The return keeps loadUrl from
        // running on a finishing activity, and finish still opens the home screen when needed.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first. Only when there is none left does the key
        // reach the default handler, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        App app = App.getInstance();
        // When isStartApp is still false, MainActivity is started with NEW_TASK and CLEAR_TASK.
        // This clears the task, welcome screen included, before this page closes.
        if (app != null && !app.isStartApp) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.finish();
        AAnim.ActivityStartAnimation(this);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is taken out of its layout before destroy(). The field is then set to
            // null so onKeyDown's null check no longer uses it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
