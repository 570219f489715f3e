/*
 * Stand-in for VasSonic's SonicSessionClient: the WebView side of a SonicSession. The app's own
 * client extends it and implements loadUrl (load the page in its WebView). pageFinish and
 * requestResource pass the WebView's events to the bound session. Written from the app's callers in
 * this tree; it does no network.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;

    /** Loads url in the client's WebView. */
    public abstract void loadUrl(String url, Bundle extraData);

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** Tells the bound session the WebView finished url. */
    public void pageFinish(String url) {
        if (session != null) {
            session.onClientPageFinished(url);
        }
    }

    /**
     * The session's answer for a resource request (a WebResourceResponse); null means the WebView
     * loads it itself, which is always the answer here since no cache exists.
     */
    public Object requestResource(String url) {
        return session != null ? session.onClientRequestResource(url) : null;
    }
}
