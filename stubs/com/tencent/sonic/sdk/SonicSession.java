/*
 * Stand-in for VasSonic's SonicSession (a page-loading session that serves a page's resources from
 * a local cache). There is no cache and nothing is fetched: the session binds a SonicSessionClient,
 * remembers the pages the client reports finished, and answers every resource request with null so
 * the WebView loads it itself. Written from the app's callers in this tree; it does no network.
 */
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String url;
    private SonicSessionClient sessionClient;
    private String finishedUrl;

    public SonicSession(String url) {
        this.url = url;
    }

    public String getCurrentUrl() {
        return url;
    }

    /** Binds the client both ways; false when a client is already bound. */
    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    /** The last page the client reported finished, or null. */
    public String getFinishedUrl() {
        return finishedUrl;
    }

    void onClientPageFinished(String url) {
        finishedUrl = url;
    }

    /** No cached copy is held: null, so the WebView fetches the resource itself. */
    Object onClientRequestResource(String url) {
        return null;
    }
}
