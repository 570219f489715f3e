package com.belvaren.yangqu.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "sonic" object a page's script sees: the page can ask which Sonic session it belongs to and
 * when the user opened it (for the page's own load-time measurement).
 */
public class SonicJavaScriptInterface {

    /** Extra (long, ms since the epoch) with the time the user tapped to open the page. */
    public static final String PARAM_CLICK_TIME = "clickTime";
    /** Extra (long, ms since the epoch) with the time the page load was started. */
    public static final String PARAM_LOAD_URL_TIME = "loadUrlTime";

    private final SonicSessionClientImpl sessionClient;
    private final Intent intent;

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
        this.intent = intent;
    }

    /**
     * The session's page address, or "" when the page has no session.
     */
    @JavascriptInterface
    public String getSessionUrl() {
        // The client and the session may each be missing. The page gets "" instead of null, so its
        // script can always treat the answer as a string.
        if (sessionClient == null || sessionClient.getSession() == null) {
            return "";
        }
        String url = sessionClient.getSession().getCurrentUrl();
        return url == null ? "" : url;
    }

    /**
     * JSON {"clickTime": ms, "loadUrlTime": ms, "hasSession": bool}; times are -1 when unknown.
     */
    @JavascriptInterface
    public String getPerformance() {
        JSONObject json = new JSONObject();
        try {
            // getLongExtra returns -1 when the extra is absent, the same value used when there is
            // no intent. The page therefore sees a single "unknown" marker.
            json.put(PARAM_CLICK_TIME, intent == null ? -1 : intent.getLongExtra(PARAM_CLICK_TIME, -1));
            json.put(PARAM_LOAD_URL_TIME, intent == null ? -1 : intent.getLongExtra(PARAM_LOAD_URL_TIME, -1));
            json.put("hasSession", sessionClient != null && sessionClient.getSession() != null);
        } catch (JSONException e) {
            // An empty object keeps the answer parseable as JSON for the page.
            return "{}";
        }
        return json.toString();
    }
}
