/*
 * Stands in for the app's backend server (the jhxtapi/ API, the root /news /type /flash /version API and the
 * wenzheng/ API), which cannot be reached. One JDK HttpServer on a loopback port serves all three base URLs:
 * /jhxtapi/app/X/y, /news/..., /wenzheng/index.php?s=/Api/X/y. Every API answer is HTTP 200 with the JSON
 * envelope {"code","message","data"}; H5 pages, uploads and images are served from the same port.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private final HttpServer server;
    private final String baseUrl;
    final Data data;
    final Api api;
    final Pages pages;

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        this.data = new Data(loadSeed());
        this.api = new Api(data);
        this.pages = new Pages(data);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new BackendServer(s);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        BackendServer b = start(port);
        System.out.println(b.baseUrl());
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("resource /backend/seed.json not on the class path");
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    /** One request: its route and its form/query fields (names lower-cased, so Page/page are one). */
    static class Req {
        String route;
        String path;
        String base;
        final Map<String, String> f = new HashMap<>();
        /** The files of a multipart/form-data body, by field name (lower-cased). */
        final Map<String, List<byte[]>> files = new HashMap<>();

        String p(String... names) {
            for (String n : names) {
                String v = f.get(n.toLowerCase(Locale.ROOT));
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }

        /** The logged-in user id, or "" (the app sends "0" or nothing when logged out). */
        String uid() {
            String u = p("uid");
            return "0".equals(u) || "null".equals(u) ? "" : u;
        }

        /** Who acts: the user, else the device. */
        String who() {
            String u = uid();
            return u.isEmpty() ? "d:" + p("device") : u;
        }

        int page() {
            return Math.max(1, num(p("page", "reqpagenum"), 1));
        }

        int size(int def) {
            return Math.max(1, num(p("pagesize", "rows"), def));
        }

        static int num(String s, int def) {
            try {
                return Integer.parseInt(s.trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.base = baseUrl;
            String path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.f);
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && ctype != null && ctype.startsWith("multipart/form-data")) {
                parseMultipart(body, ctype, r);
            } else if (body.length > 0 && (ctype == null || !ctype.startsWith("multipart"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.f);
            }
            path = decode(path);
            r.path = path;
            String route = route(path, r.f.get("s"));
            if (route != null && api.has(route)) {
                r.route = route;
                JsonObject out;
                synchronized (data) {
                    out = api.call(r);
                }
                send(ex, 200, "application/json; charset=utf-8", Data.absolute(out, baseUrl).toString()
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (data) {
                Pages.Page page = pages.serve(r, ex.getRequestMethod());
                if (page != null) {
                    send(ex, page.status, page.type, page.body);
                    return;
                }
            }
            if (route != null) {
                JsonObject out = Data.env("404", "unknown endpoint " + route, new JsonObject());
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/html; charset=utf-8", "<html><body>not found</body></html>"
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject out = Data.env("500", "server error: " + e, new JsonObject());
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * Maps a request path onto an API route key ("user/cmslogin", "news/getnewslistcache",
     * "goveronline/getlist"), or null when the path is no API path.
     */
    static String route(String path, String s) {
        String p = path;
        if (p.startsWith("/jhxtapi/")) {
            p = p.substring("/jhxtapi".length());
        } else if (p.startsWith("/wenzheng/")) {
            p = p.substring("/wenzheng".length());
        }
        if (p.endsWith("/index.php") && s != null) {
            p = s;
            if (p.startsWith("/Api/") || p.startsWith("/api/")) {
                p = p.substring(4);
            }
        } else if (p.startsWith("/app/")) {
            p = p.substring(4);
        } else if (!(p.startsWith("/news/") || p.startsWith("/type/") || p.startsWith("/flash/")
                || p.startsWith("/version/"))) {
            return null;
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decodeForm(k).toLowerCase(Locale.ROOT), decodeForm(v));
        }
    }

    /** A multipart/form-data body as a browser sends a form: text fields into r.f, picked files into r.files. */
    static void parseMultipart(byte[] body, String ctype, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so the parts can be cut as text and turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String key = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                    .toLowerCase(Locale.ROOT);
            if (!part.substring(0, head).contains("filename=")) {
                r.f.put(key, new String(value, StandardCharsets.UTF_8));
            } else if (value.length > 0) {
                r.files.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String decode(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    /** Helper for JSON arrays of strings. */
    static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(new JsonPrimitive(v));
        }
        return a;
    }
}
