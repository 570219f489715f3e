/*
 * Sends real Retrofit calls of BaseHttpService.newsFlashlist through MyCallback to a JDK
 * HttpServer on loopback. The server's /flash/getFlashList handler picks its reply from the tid
 * form field: tid 1 gets HTTP 200 with code 200, tid 2 gets HTTP 200 with code 209, and tid 3 gets
 * HTTP 500. The test checks which MyCallback method each reply reaches, and with what code and
 * message. startServer points HttpClient.SERVER_PROPERTY at the server before each test, and
 * stopServer puts the earlier value back afterwards.
 */
package com.belvaren.yangqu.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvaren.yangqu.api.BaseHttpService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/** A raw call of the second API through MyCallback, against a server on loopback that answers by tid. */
@RunWith(RobolectricTestRunner.class)
public class MyCallbackTest {

    private HttpServer server;
    private String savedSetting;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, read back through getAddress when the property is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/flash/getFlashList", exchange -> {
            String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            // Keeps the text between tid= and the next &; a form without tid stays whole, matches
            // no branch and gets the default 200 reply.
            String tid = URLDecoder.decode(form.replaceAll(".*tid=([^&]*).*", "$1"), "UTF-8");
            int status = 200;
            String body = "{\"code\":\"200\",\"message\":\"ok\",\"data\":[]}";
            if ("2".equals(tid)) {
                body = "{\"code\":\"209\",\"message\":\"no more\",\"data\":[]}";
            } else if ("3".equals(tid)) {
                status = 500;
                body = "{\"code\":\"500\",\"message\":\"server fault\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count; closing the stream ends the exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The earlier value is kept, possibly null, so stopServer can either restore it or clear
        // the property.
        savedSetting = System.getProperty(HttpClient.SERVER_PROPERTY);
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
        if (savedSetting == null) {
            System.clearProperty(HttpClient.SERVER_PROPERTY);
        } else {
            System.setProperty(HttpClient.SERVER_PROPERTY, savedSetting);
        }
    }

    @Test
    public void eachReplyReachesItsBranch() {
        assertEquals("ok:200", flash("1"));
        // An HTTP 200 reply whose code is not 200 must reach RequestFailed with the body's code
        // and message, giving "failed:209:no more".
        assertEquals("failed:209:no more", flash("2"));
        // An HTTP 500 reply also reaches RequestFailed, with the code and message taken from its
        // error body.
        assertEquals("failed:500:server fault", flash("3"));
    }

    /** Sends tid through the client that Factory.provideHttpServiceNew builds and waits for MyCallback. */
    private String flash(String tid) {
        // The assertions rely on the property set in startServer sending these calls to the
        // loopback server rather than to the base URL given here.
        BaseHttpService service = HttpClientNew.getIns("http://203.0.113.10:91").createService(BaseHttpService.class);
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        Call<ResponseBody> call = service.newsFlashlist(map);
        // A one-element array lets the anonymous callback store its result; null means no callback
        // has run yet.
        final String[] result = new String[1];
        call.enqueue(new MyCallback() {
            @Override
            public void RequestSucceed(String responseStr) {
                // Success is recorded by parsing the body into HttpErrorResult and keeping its
                // code, e.g. "ok:200".
                result[0] = "ok:" + new com.google.gson.Gson().fromJson(responseStr, HttpErrorResult.class).getCode();
            }

            @Override
            public void RequestFailed(String code, String message) {
                result[0] = "failed:" + code + ":" + message;
            }
        });
        // Idling the main looper runs any callback posted to it; the loop stops at a result or
        // after 10 s, and on timeout null is returned and the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read gives -1 at end of stream, which ends the loop; a read of 0 would also end it.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
