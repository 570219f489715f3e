/*
 * Stands in for the app's backend server: its in-memory state. Generic tables of JSON records per kind
 * (loaded from seed.json and grown by what the app posts), marks (praises, favourites, follows, sign-ins,
 * "not interested", answers), counters, SMS codes and uploaded files, plus the envelope and paging helpers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Data {

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Set<String> marks = new HashSet<>();
    final Map<String, Integer> counts = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final JsonObject seed;

    Data(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        rows.add(copy(x).getAsJsonObject());
                    }
                }
                tables.put(e.getKey(), rows);
            }
        }
    }

    List<JsonObject> table(String kind) {
        List<JsonObject> l = tables.get(kind);
        if (l == null) {
            l = new ArrayList<>();
            tables.put(kind, l);
        }
        return l;
    }

    JsonObject find(String kind, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : table(kind)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String kind, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(kind)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds a record at the front (newest first) with the next numeric id under key. */
    JsonObject insert(String kind, String key, JsonObject o) {
        int max = 0;
        for (JsonObject x : table(kind)) {
            max = Math.max(max, num(s(x, key)));
        }
        o.addProperty(key, String.valueOf(max + 1));
        table(kind).add(0, o);
        return o;
    }

    // ---- marks and counters ----

    boolean has(String... key) {
        return marks.contains(String.join("|", key));
    }

    /** Sets the mark; false when it was already set. */
    boolean mark(String... key) {
        return marks.add(String.join("|", key));
    }

    boolean unmark(String... key) {
        return marks.remove(String.join("|", key));
    }

    int count(String key) {
        Integer n = counts.get(key);
        return n == null ? 0 : n;
    }

    int add(String key, int d) {
        int n = count(key) + d;
        counts.put(key, n);
        return n;
    }

    // ---- field helpers ----

    static String s(JsonObject o, String k) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(String v) {
        return BackendServer.Req.num(v, 0);
    }

    static int n(JsonObject o, String k) {
        return num(s(o, k));
    }

    /** Adds d to the numeric string field k and returns the new value. */
    static String inc(JsonObject o, String k, int d) {
        String v = String.valueOf(Math.max(0, n(o, k) + d));
        o.addProperty(k, v);
        return v;
    }

    static String first(JsonObject o, String listKey) {
        JsonElement e = o.get(listKey);
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) {
            return e.getAsJsonArray().get(0).getAsString();
        }
        return "";
    }

    static boolean contains(JsonObject o, String listKey, String value) {
        JsonElement e = o.get(listKey);
        return e != null && e.isJsonArray() && e.getAsJsonArray().contains(new JsonPrimitive(value));
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Copies the named fields of the request into o (only those sent). */
    static JsonObject fields(JsonObject o, BackendServer.Req r, String... names) {
        for (String n : names) {
            String v = r.p(n);
            if (!v.isEmpty()) {
                o.addProperty(n, v);
            }
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- envelope ----

    static JsonObject env(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return env("200", "成功", data == null ? new JsonObject() : data);
    }

    static JsonObject fail(String message) {
        return env("201", message, new JsonObject());
    }

    static JsonObject failList(String message) {
        return env("201", message, new JsonArray());
    }

    /**
     * One page (1-based) of rows: 200 with the rows, or 209 with an empty array when the page is empty or past
     * the end. With wrap the rows go into {"list":[...]}.
     */
    static JsonObject page(List<JsonObject> rows, int page, int size, boolean wrap) {
        JsonArray a = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            a.add(rows.get(i));
        }
        JsonElement d = a;
        if (wrap) {
            JsonObject w = new JsonObject();
            w.add("list", a);
            d = w;
        }
        return a.size() == 0 ? env("209", "没有更多数据", d) : ok(d);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    /** A copy of e with server-relative links ("/files/...", "/h5/...") made absolute on this server. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolute(x.getValue(), base));
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        } else if (base != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/files/") || v.startsWith("/h5/") || v.startsWith("/jhxtapi/")) {
                return new JsonPrimitive(base + v);
            }
        }
        return e;
    }

    /** A deep copy (JsonElement.deepCopy is not public in this Gson). */
    static JsonElement copy(JsonElement e) {
        return absolute(e, null);
    }

    // ---- uploads ----

    /** Stores one base64 file (optionally a data: URL) and returns its server-relative URL, or "" if empty. */
    String upload(String b64) {
        String v = b64 == null ? "" : b64.trim();
        int comma = v.indexOf("base64,");
        if (comma >= 0) {
            v = v.substring(comma + 7);
        }
        if (v.isEmpty()) {
            return "";
        }
        return store(Base64.getMimeDecoder().decode(v.replace(' ', '+').replace('-', '+').replace('_', '/')));
    }

    /** Stores one file's bytes and returns its server-relative URL. */
    String store(byte[] bytes) {
        String ext = sniff(bytes);
        String name = "up" + (files.size() + 1) + "." + ext;
        files.put(name, bytes);
        return "/files/up/" + name;
    }

    /** Stores a comma-joined list of base64 files and returns their URLs joined with ",". */
    String uploadAll(String joined) {
        StringBuilder sb = new StringBuilder();
        for (String part : joined.split(",")) {
            if (part.startsWith("data:")) {
                continue; // the "data:image/...;base64" head of a data URL split off by the comma
            }
            String u = upload(part);
            if (!u.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ",").append(u);
            }
        }
        return sb.toString();
    }

    static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return "png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "gif";
        }
        if (b.length > 7 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return "mp4";
        }
        return "bin";
    }

    static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String x : joined.split(",")) {
            if (!x.trim().isEmpty()) {
                out.add(x.trim());
            }
        }
        return out;
    }
}
