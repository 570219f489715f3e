/*
 * Stands in for the app's backend server: the web side the app's WebViews load. An HTML page for each item at
 * the newsurl/showUrl/topicurl/detail_url it is given (a trailing /uid/N or /share/1 is accepted), vote and
 * questionnaire pages that take and count answers, the tip-off (爆料) form (with photos) and list, uploaded files and
 * placeholder images under /files/, the invite ranking, and the fixed pages and downloads listed in seed.json.
 */
package backend;

import backend.BackendServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static backend.Data.s;

class Pages {

    static class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Data d;

    Pages(Data d) {
        this.d = d;
    }

    Page serve(Req r, String method) {
        String path = r.path;
        if (path.startsWith("/files/up/")) {
            byte[] b = d.files.get(path.substring("/files/up/".length()));
            return b == null ? null : new Page(200, mime(path), b);
        }
        for (JsonObject p : d.table("pages")) {
            if (path.equals(s(p, "path"))) {
                return html(s(p, "title"), "<div>" + s(p, "body") + "</div>");
            }
        }
        JsonObject version = d.seed.getAsJsonObject("version");
        if (version != null && path.equals(s(version, "downloadUrl"))) {
            return new Page(200, "application/vnd.android.package-archive",
                    java.util.Base64.getDecoder().decode(s(version, "apk")));
        }
        for (JsonObject f : d.table("downloads")) {
            if (path.equals(s(f, "path"))) {
                return new Page(200, "application/vnd.android.package-archive",
                        java.util.Base64.getDecoder().decode(s(f, "body")));
            }
        }
        if (path.startsWith("/files/") && !"bin".equals(ext(path))) {
            return new Page(200, "image/png", placeholder(path));
        }
        if (path.endsWith("/api.php") && r.f.containsKey("s") && r.f.get("s").startsWith("/Tipoffsv3/")) {
            return tipoff(r, method);
        }
        if (path.startsWith("/jhxtapi/app/User/inviteRank")) {
            return inviteRank();
        }
        if (!path.startsWith("/h5/")) {
            return null;
        }
        String[] seg = path.substring(4).split("/");
        if (seg.length < 2) {
            return null;
        }
        for (int i = 2; i + 1 < seg.length; i += 2) {
            if ("uid".equals(seg[i]) && !r.f.containsKey("uid")) {
                r.f.put("uid", seg[i + 1]);
            }
        }
        String kind = seg[0];
        String id = seg[1];
        switch (kind) {
            case "news":
                return item("news", "nid", id, "news");
            case "beebar":
            case "topics":
            case "asks":
            case "wenzheng":
            case "applies":
                return item(kind, "id", id, kind);
            case "column":
                return column(id);
            case "votes":
            case "surveys":
                return poll(kind, id, r);
            default:
                return null;
        }
    }

    private Page item(String table, String key, String id, String commentKind) {
        JsonObject o = d.find(table, key, id);
        if (o == null) {
            return new Page(404, "text/html; charset=utf-8", "<html><body>not found</body></html>"
                    .getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder b = new StringBuilder();
        String when = first(o, "create_time", "createtime", "publicTime", "add_time", "do_btime");
        b.append("<p class=\"meta\">").append(esc(first(o, "copyfrom", "name", "department_id"))).append(' ')
                .append(esc(when)).append("</p>");
        if ("beebar".equals(table) && !s(o, "uid").isEmpty()) {
            // The poster's name opens their page in the app (BeeBarDetailActivity's "MediaList" interface).
            JsonObject u = d.find("users", "uid", s(o, "uid"));
            b.append("<p class=\"author\"><a href=\"javascript:MediaList.goPersonPager('").append(esc(s(o, "uid")))
                    .append("')\">").append(esc(u == null ? "网友" : s(u, "nickname"))).append("</a></p>");
        }
        // An article answers the app's bridge (news.view.MyWebView "imagelistner") and its size(n) calls.
        String open = "news".equals(table) ? " onclick=\"imagelistner.openImages(this.src, all())\"" : "";
        for (String list : new String[]{"imgs", "photoes"}) {
            if (o.has(list) && o.get(list).isJsonArray()) {
                for (JsonElement img : o.getAsJsonArray(list)) {
                    b.append("<img src=\"").append(esc(img.getAsString())).append("\" style=\"width:100%\"")
                            .append(open).append("/>");
                }
            }
        }
        if (!s(o, "headpic").isEmpty()) {
            b.append("<img src=\"").append(esc(s(o, "headpic"))).append("\" style=\"width:100%\"/>");
        }
        if (!s(o, "videourl").isEmpty()) {
            b.append("<video controls src=\"").append(esc(s(o, "videourl"))).append("\" style=\"width:100%\"></video>");
        }
        b.append("<div class=\"content\">").append(esc(first(o, "content", "outline"))).append("</div>");
        if (!open.isEmpty()) {
            b.append("<p><a href=\"javascript:imagelistner.playContent()\">朗读</a></p><script>function all() {"
                    + " var a = []; for (var i = 0; i < document.images.length; i++) { a.push(document.images[i].src); }"
                    + " return a.join(','); } function size(n) { document.body.style.fontSize = n + 'px'; }</script>");
        }
        if (o.has("reply") && o.get("reply").isJsonArray()) {
            for (JsonElement rep : o.getAsJsonArray("reply")) {
                b.append("<div class=\"reply\"><b>").append(esc(s(rep.getAsJsonObject(), "replyer"))).append("：</b>")
                        .append(esc(s(rep.getAsJsonObject(), "reply_content"))).append("</div>");
            }
        }
        List<JsonObject> comments = d.where("comments", c -> commentKind.equals(s(c, "kind")) && id.equals(s(c, "nid")));
        if (!comments.isEmpty()) {
            b.append("<h3>评论 (").append(comments.size()).append(")</h3>");
            for (JsonObject c : comments) {
                JsonObject u = d.find("users", "uid", s(c, "uid"));
                b.append("<div class=\"comment\"><b>").append(esc(u == null ? "网友" : s(u, "nickname")))
                        .append("</b> ").append(esc(s(c, "content"))).append(" <small>").append(esc(s(c, "create_time")))
                        .append("</small></div>");
            }
        }
        return html(s(o, "title"), b.toString());
    }

    private Page column(String cid) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject i : d.where("news", i -> cid.equals(s(i, "cid")))) {
            b.append("<li><a href=\"/h5/news/").append(esc(s(i, "nid"))).append("\">").append(esc(s(i, "title")))
                    .append("</a></li>");
        }
        return html("专题栏目", b.append("</ul>").toString());
    }

    /** A vote or questionnaire: ?answer=1&q0=i&q1=j... records the answers once per user/device and counts them. */
    private Page poll(String table, String id, Req r) {
        JsonObject p = d.find(table, "id", id);
        if (p == null || !p.has("questions")) {
            return null;
        }
        List<JsonElement> qs = new java.util.ArrayList<>();
        for (JsonElement q : p.getAsJsonArray("questions")) {
            qs.add(q);
        }
        String note = "";
        if ("1".equals(r.f.get("answer"))) {
            if (d.mark("answered", table, id, r.who())) {
                for (int i = 0; i < qs.size(); i++) {
                    String v = r.f.get("q" + i);
                    if (v != null) {
                        d.add("answer|" + table + "|" + id + "|" + i + "|" + v, 1);
                    }
                }
                d.add("answers|" + table + "|" + id, 1);
                note = "<p class=\"done\">提交成功，感谢参与！</p>";
            } else {
                note = "<p class=\"done\">您已经参与过了。</p>";
            }
        }
        StringBuilder b = new StringBuilder(note);
        b.append("<form method=\"get\"><input type=\"hidden\" name=\"answer\" value=\"1\"/>")
                .append("<input type=\"hidden\" name=\"uid\" value=\"").append(esc(r.uid())).append("\"/>");
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i).getAsJsonObject();
            b.append("<fieldset><legend>").append(esc(s(q, "title"))).append("</legend>");
            int j = 0;
            for (JsonElement opt : q.getAsJsonArray("options")) {
                int n = d.count("answer|" + table + "|" + id + "|" + i + "|" + j);
                b.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(j)
                        .append("\"/>").append(esc(opt.getAsString())).append(" <span class=\"count\">(")
                        .append(n).append(")</span></label><br/>");
                j++;
            }
            b.append("</fieldset>");
        }
        b.append("<button type=\"submit\">提交</button></form>");
        b.append("<p>参与人数：").append(d.count("answers|" + table + "|" + id)).append("</p>");
        return html(s(p, "title"), b.toString());
    }

    /** The tip-off (爆料) H5: /Tipoffsv3/index/uid/N shows the form and stores a post; my_tip lists them. */
    private Page tipoff(Req r, String method) {
        String[] seg = r.f.get("s").split("/");
        String action = seg.length > 2 ? seg[2] : "index";
        String uid = "";
        for (int i = 3; i + 1 < seg.length; i++) {
            if ("uid".equals(seg[i])) {
                uid = seg[i + 1];
            }
        }
        String self = "/jhxtapi/api.php?s=/Tipoffsv3/";
        if ("my_tip".equals(action)) {
            StringBuilder b = new StringBuilder("<ul>");
            String me = uid;
            for (JsonObject t : d.where("tipoffs", t -> !me.isEmpty() && me.equals(s(t, "uid")))) {
                b.append("<li><b>").append(esc(s(t, "title"))).append("</b> ").append(esc(s(t, "content")))
                        .append(" <small>").append(esc(s(t, "create_time"))).append("</small>");
                for (String u : Data.split(s(t, "pics"))) {
                    b.append(u.endsWith(".mp4") ? "<video controls src=\"" : "<img src=\"").append(esc(u))
                            .append(u.endsWith(".mp4") ? "\"></video>" : "\"/>");
                }
                b.append("</li>");
            }
            return html("我的爆料", b.append("</ul>").toString());
        }
        String note = "";
        if ("POST".equals(method) || r.f.containsKey("content")) {
            if (r.f.getOrDefault("content", "").trim().isEmpty()) {
                note = "<p>请填写爆料内容</p>";
            } else {
                StringBuilder pics = new StringBuilder();
                for (byte[] f : r.files.getOrDefault("pic", java.util.Collections.emptyList())) {
                    pics.append(pics.length() == 0 ? "" : ",").append(d.store(f));
                }
                JsonObject t = Data.obj("uid", uid, "title", r.f.getOrDefault("title", ""),
                        "content", r.f.get("content").trim(), "phone", r.f.getOrDefault("phone", ""),
                        "pics", pics.toString(), "create_time", Data.now());
                d.insert("tipoffs", "id", t);
                note = "<p class=\"done\">爆料已提交，编号 " + s(t, "id") + "</p>";
            }
        }
        r.f.put("uid", uid);
        String b = note + "<form method=\"post\" enctype=\"multipart/form-data\" action=\"" + self + "index/uid/"
                + esc(uid) + "\">"
                + "<input name=\"title\" placeholder=\"标题\"/><br/><textarea name=\"content\" placeholder=\"爆料内容\">"
                + "</textarea><br/><input name=\"phone\" placeholder=\"联系电话\"/><br/>"
                + "<input type=\"file\" name=\"pic\" multiple accept=\"image/*,video/*\"/><br/>"
                + "<button type=\"submit\">提交</button>"
                + "</form><p><a href=\"" + self + "my_tip/uid/" + esc(uid) + "\">我的爆料</a></p>";
        return html("我要爆料", b);
    }

    /** The invite ranking H5: users by the number of users who entered their invitation code. */
    private Page inviteRank() {
        java.util.Map<String, Integer> count = new java.util.HashMap<>();
        for (JsonObject x : d.table("users")) {
            if (!s(x, "invitedby").isEmpty()) {
                count.merge(s(x, "invitedby"), 1, Integer::sum);
            }
        }
        List<JsonObject> ranked = d.where("users", u -> count.containsKey(s(u, "uid")));
        ranked.sort((a, b) -> count.get(s(b, "uid")) - count.get(s(a, "uid")));
        StringBuilder b = new StringBuilder("<ol>");
        for (JsonObject u : ranked) {
            b.append("<li>").append(esc(s(u, "nickname"))).append(" 邀请 ").append(count.get(s(u, "uid")))
                    .append(" 人</li>");
        }
        return html("邀请排行榜", b.append("</ol>").toString());
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!s(o, k).isEmpty()) {
                return s(o, k);
            }
        }
        return "";
    }

    private static Page html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Page(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String ext(String path) {
        int dot = path.lastIndexOf('.');
        String e = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
        return e.equals("png") || e.equals("jpg") || e.equals("jpeg") || e.equals("gif") ? e : "bin";
    }

    private static String mime(String path) {
        String e = path.substring(path.lastIndexOf('.') + 1);
        return "png".equals(e) ? "image/png" : "jpg".equals(e) ? "image/jpeg" : "gif".equals(e) ? "image/gif"
                : "mp4".equals(e) ? "video/mp4" : "application/octet-stream";
    }

    /** A small solid-colour PNG for a seeded image path (colour from the path). */
    private static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
