/*
 * A WebViewClient base class that shows a subclass-supplied line progress bar when a page starts
 * and hides it with GONE when the page finishes, so the bar takes no layout space once loading is
 * done. Each callback first runs the superclass handling and then asks getProgressBar for the bar.
 */
package com.belvaren.yangqu.custorm.webkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class RbWebViewClient extends WebViewClient {

    private Activity act;

    public RbWebViewClient(Activity activity) {
        super();
        act = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The dialog is built and made non-cancelable but never shown; the handler is told to
        // cancel, so the load ends instead of waiting.
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The bar is fetched fresh on every callback and never cached, so a subclass may return a
        // different bar, or null to skip the update.
        RbLineProgressBar rbLineProgressBar = getProgressBar();
        if (rbLineProgressBar != null) {
            rbLineProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        RbLineProgressBar rbLineProgressBar = getProgressBar();
        if (rbLineProgressBar != null) {
            rbLineProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * May return null; both page callbacks check for it before touching visibility.
     */
    protected abstract RbLineProgressBar getProgressBar();


}
