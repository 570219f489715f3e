package com.belvaren.yangqu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvaren.yangqu.net.HttpClient;

import backend.BackendServer;

/**
 * Starts the backend replacement on loopback once per JVM and points the app's base URLs at it.
 * Test classes with other shadows run in other Robolectric sandboxes (other class loaders), so the
 * one server's address is kept in a system property that every sandbox sees.
 */
public final class Backend {

    private static final String STARTED = "yangqu.test.backend";

    private final String baseUrl;

    private Backend(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Synchronized, so calls within one class loader start at most one server. The system property
     * carries the address across sandboxes.
     */
    public static synchronized Backend ensure() {
        String url = System.getProperty(STARTED);
        if (url == null) {
            // Port 0 lets the system pick a free port; baseUrl holds the one chosen.
            url = BackendServer.start(0).baseUrl();
            System.setProperty(STARTED, url);
        }
        // Set on every call, so the app's base URL points at the server even when another sandbox
        // started it.
        System.setProperty(HttpClient.SERVER_PROPERTY, url);
        return new Backend(url);
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Posts a form to an API route of the backend replacement and gives the answer's body. */
    public static String post(String route, String... kv) throws Exception {
        return read(ensure().baseUrl() + "/jhxtapi/app/" + route, kv);
    }

    /** The body answered at the url, for a form post when fields are given. */
    public static String read(String url, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds name, value pairs: ("uid", "1", "a", "x y") gives uid=1&a=x+y. Only values are
        // encoded, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // With no fields, the request stays a GET.
        if (kv.length > 0) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter reads the whole stream as one token. An empty body makes next()
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        // 15 s of real time, checked after each failed try.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
