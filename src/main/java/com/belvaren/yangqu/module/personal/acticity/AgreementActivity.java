/*
 * Shows the user registration agreement page in a WebView under a white toolbar, setting the title
 * and loading the page once in onCreate.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.net.HttpClient;

public class AgreementActivity extends ToolBarActivityWhite {
    @Override
    public int setMyContentView() {
        return R.layout.activity_agreement;
    }

    @BindView(R.id.title_toolbar)
    TextView tv_title ;
    @BindView(R.id.webview_agree)
    WebView webview_agree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("用户注册协议");
        // The page address is passed through HttpClient.serverUrl before it is loaded.
        webview_agree.loadUrl(HttpClient.serverUrl("http://203.0.113.10/zqzx/userlog.html"));
        WebSettings webSettings = webview_agree.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport plus overview mode opens the page zoomed out to the screen width, and
        // single-column layout reflows text to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview_agree.setWebViewClient(new WebViewClient());
    }
}
