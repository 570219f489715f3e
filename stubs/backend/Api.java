/*
 * Stands in for the app's backend server: the route table of the API endpoints the app calls
 * (those of the app's api/BaseHttpService) and the projections of stored records onto the app's beans.
 * Content of every kind (news, video, album, live, subject, activity) lives in one "news" table keyed by nid.
 */
package backend;

import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Data.env;
import static backend.Data.fail;
import static backend.Data.inc;
import static backend.Data.n;
import static backend.Data.obj;
import static backend.Data.ok;
import static backend.Data.s;

class Api {

    interface Handler {
        JsonObject handle(Req r);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Data d;
    private final Random random = new Random();

    Api(Data d) {
        this.d = d;
        for (JsonObject i : d.table("news")) {
            counters(i);
        }
        register();
    }

    boolean has(String route) {
        return routes.containsKey(route);
    }

    JsonObject call(Req r) {
        return routes.get(r.route).handle(r);
    }

    private void on(Handler handler, String... paths) {
        for (String p : paths) {
            routes.put(p.toLowerCase(Locale.ROOT), handler);
        }
    }

    private void register() {
        // ---- channels and catalogues ----
        on(r -> ok(arr(d.where("channels", c -> "0".equals(s(c, "fid"))), this::channel)), "type/getTypeListCache");
        on(r -> ok(arr(d.where("channels", c -> r.p("tid").equals(s(c, "fid"))), this::channel)),
                "Type/getTypeChilds");
        on(r -> {
            JsonObject c = d.find("channels", "tid", r.p("tid"));
            if (c == null) {
                return fail("栏目不存在");
            }
            JsonObject o = channel(c);
            o.addProperty("news_count", String.valueOf(d.where("news", i -> r.p("tid").equals(s(i, "tid"))).size()));
            return ok(o);
        }, "Type/getTypeInfo");
        on(r -> children(r, "fuwumain", r.p("id"), false), "Type/items");
        on(r -> children(r, "matrix", r.p("fid").isEmpty() ? "0" : r.p("fid"), false),
                "MatrixService/getMatrixServiceList");
        on(r -> {
            JsonObject m = d.find("matrix", "id", r.p("id"));
            return m == null ? fail("服务不存在") : ok(Data.copy(m));
        }, "MatrixService/getMatrixServiceInfo");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : d.where("matrix", x -> r.p("fid").equals(s(x, "fid")))) {
                JsonObject o = Data.copy(m).getAsJsonObject();
                o.add("child", Data.array(copies(d.where("matrix", x -> s(m, "id").equals(s(x, "fid"))))));
                out.add(o);
            }
            return Data.page(out, 1, Integer.MAX_VALUE, false);
        }, "MatrixService/getMatrixServiceChild");
        on(r -> ok(Data.array(copies(d.table("services")))), "Service/getServiceList");
        on(r -> ok(Data.array(copies(d.table("applycates")))), "Apply/applyCates");
        on(r -> ok(Data.array(copies(d.table("writertypes")))), "Writer/getTypeListCache");
        on(r -> ok(Data.array(copies(d.table("departments")))), "Goveronline/getDepartmentList");
        on(r -> Data.page(copies(d.table("notices")), r.page(), r.size(15), false), "User/systemnotice");
        on(r -> ok(Data.array(copies(d.table("zwflash")))), "Gover/getFlashList");
        on(r -> ok(Data.array(copies(d.table("papers")))), "Paper/getPaper");
        on(r -> {
            JsonObject o = ok(Data.array(copies(d.table("ads"))));
            o.addProperty("totaltime", Data.s(d.seed, "adtime"));
            return o;
        }, "version/getAdList");
        on(r -> {
            JsonObject v = Data.copy(d.seed.getAsJsonObject("version")).getAsJsonObject();
            v.remove("apk");
            return ok(v);
        }, "Versionv2/getVersionInfo");
        on(r -> Data.page(copies(d.table("leaders")), r.page(), r.size(10), false), "HighLevel/getAllHighLevels");
        on(r -> {
            // The leaders of a type-7 channel (by "fid"), each with his profile and his channel's two latest news.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : d.where("leaders", l -> r.p("tid").isEmpty() || r.p("tid").equals(s(l, "fid")))) {
                JsonObject info = obj("cnname", s(l, "cname"), "governmentpost", s(l, "position"),
                        "logo", s(l, "avatar_path"), "introduction", s(l, "content"), "tid", s(l, "tid"),
                        "introductionurl", "/h5/column/" + s(l, "cid"));
                List<JsonObject> news = news(r, i -> inChannel(i, s(l, "tid")));
                JsonObject o = new JsonObject();
                o.add("userinfo", info);
                o.add("news", Data.array(news.subList(0, Math.min(2, news.size()))));
                out.add(o);
            }
            return ok(Data.array(out));
        }, "News/getLeaderIndex");
        on(r -> {
            JsonObject sub = d.find("subjects", "sid", r.p("sid"));
            if (sub == null) {
                return fail("专题不存在");
            }
            JsonObject o = Data.copy(sub).getAsJsonObject();
            for (JsonElement c : o.getAsJsonArray("columns")) {
                c.getAsJsonObject().addProperty("newsurl", "/h5/column/" + s(c.getAsJsonObject(), "cid"));
            }
            return ok(o);
        }, "Subject/getSubjectTypes");
        on(r -> ok(Data.array(copies(d.where("celebritycates",
                c -> r.p("celebrityid").equals(s(c, "celebrityid")))))), "Celebrity/cateList");
        on(r -> {
            JsonObject sc = d.find("scores", "id", r.p("id"));
            return sc == null ? fail("未查询到该考号的成绩") : ok(Data.copy(sc));
        }, "Activity/getID");

        // ---- content lists ----
        on(r -> Data.page(news(r, i -> inChannel(i, r.p("tid"))), r.page(), r.size(10), false),
                "news/getNewsListCache");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : d.where("news", i -> "1".equals(s(i, "flash"))
                    && (r.p("tid").isEmpty() || r.p("tid").equals(s(i, "tid"))))) {
                out.add(obj("imgurl", Data.first(i, "imgs"), "nid", s(i, "nid"), "rtype", s(i, "rtype"),
                        "rvalue", s(i, "nid"), "tid", s(i, "tid"), "title", s(i, "title"),
                        "update_time", s(i, "create_time")));
            }
            return Data.page(out, 1, Integer.MAX_VALUE, false);
        }, "flash/getFlashList");
        on(r -> Data.page(news(r, i -> r.p("cid").equals(s(i, "cid"))), r.page(), r.size(20), false),
                "Government/getColumnNews", "HighLevel/getColumnNews", "Subject/getColumnNewsPost");
        on(r -> {
            String k = r.p("content").trim();
            if (!k.isEmpty()) {
                d.add("hot|" + k, 1);
            }
            return Data.page(news(r, i -> !k.isEmpty() && (s(i, "title").contains(k) || s(i, "content").contains(k)
                    || s(i, "outline").contains(k))), r.page(), r.size(10), false);
        }, "Search/getSearch");
        on(r -> {
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> e : d.counts.entrySet()) {
                if (e.getKey().startsWith("hot|")) {
                    words.add(e.getKey().substring(4));
                }
            }
            Collections.sort(words, (a, b) -> d.count("hot|" + b) - d.count("hot|" + a));
            for (JsonElement w : d.seed.getAsJsonArray("hotwords")) {
                if (!words.contains(w.getAsString())) {
                    words.add(w.getAsString());
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (String w : words) {
                out.add(obj("content", w));
            }
            return ok(Data.array(out));
        }, "Search/getHot");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : d.where("news", i -> "video".equals(s(i, "kind")) && !hidden(r, i)
                    && (r.p("videotype").isEmpty() || r.p("videotype").equals(s(i, "videotype"))))) {
                out.add(video(i, r));
            }
            return Data.page(out, r.page(), r.size(10), false);
        }, "Video/getVideoLastListCache");
        on(r -> Data.page(news(r, i -> !s(i, "writer").isEmpty()), r.page(), r.size(15), false),
                "Writer/getRecentlyNews");
        on(r -> {
            Set<String> mine = followed(r.uid());
            return Data.page(news(r, i -> mine.contains(s(i, "writer"))), r.page(), r.size(15), true);
        }, "Writer/writerMyNewslist");
        on(r -> Data.page(news(r, i -> r.p("id").equals(s(i, "writer"))), r.page(), r.size(10), true),
                "Writer/writerNewslistByType");
        on(r -> Data.page(news(r, i -> byWriterTid(i, r.p("tid"))), r.page(), r.size(10), true),
                "Writer/writerNewslist");
        on(r -> {
            String cel = r.p("celebrityid");
            String sub = r.p("subcategoryid");
            List<JsonObject> rows = cel.isEmpty() ? news(r, i -> byWriterTid(i, r.p("tid")))
                    : news(r, i -> cel.equals(s(i, "writer")) && (sub.isEmpty() || sub.equals(s(i, "subcate"))));
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Celebrity/cateNewsList");

        // ---- details ----
        on(r -> {
            JsonObject i = d.find("news", "nid", r.p("nid"));
            return i == null ? fail("内容不存在") : ok(detail(i, r));
        }, "news/newsinfo");
        on(r -> {
            JsonObject i = d.find("news", "nid", r.p("nid"));
            List<JsonObject> rel = news(r, x -> i != null && s(i, "tid").equals(s(x, "tid"))
                    && !s(i, "nid").equals(s(x, "nid")));
            return Data.page(rel.subList(0, Math.min(5, rel.size())), 1, 5, true);
        }, "news/getRelateNews");
        on(r -> {
            JsonObject i = d.find("news", "nid", r.p("nid"));
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : d.table("tags")) {
                if (i == null || !i.has("tagids") || Data.contains(i, "tagids", s(t, "tagid"))) {
                    tags.add(Data.copy(t).getAsJsonObject());
                }
            }
            JsonObject o = new JsonObject();
            o.add("tags", Data.array(tags));
            return ok(o);
        }, "news/getNewsTags");
        on(r -> {
            JsonObject i = item(r.p("vid"));
            return i == null ? fail("视频不存在") : ok(video(i, r));
        }, "Video/getVideoInfo");
        on(r -> {
            JsonObject i = item(r.p("liveId"));
            return i == null ? fail("直播不存在") : ok(live(i, r));
        }, "Lives/liveInfo");
        on(r -> {
            JsonObject i = item(r.p("pid"));
            if (i == null) {
                return fail("图集不存在");
            }
            JsonObject o = obj("title", s(i, "title"), "comcount", s(i, "comcount"), "creator", s(i, "copyfrom"),
                    "create_time", s(i, "create_time"), "creator_headimg", s(i, "creator_headimg"));
            JsonArray photos = new JsonArray();
            if (i.has("photos")) {
                photos = Data.copy(i.get("photos")).getAsJsonArray();
            } else if (i.has("imgs")) {
                for (JsonElement img : i.getAsJsonArray("imgs")) {
                    photos.add(obj("subphoto", img.getAsString(), "subdesc", s(i, "title")));
                }
            }
            o.add("subphoto", photos);
            return ok(o);
        }, "Album/getAlbumInfo");
        on(r -> {
            JsonObject i = item(r.p("id"));
            if (i == null) {
                return fail("活动不存在");
            }
            JsonObject o = detail(i, r);
            o.addProperty("favcount", s(i, "favoritecount"));
            return ok(o);
        }, "Activity/actinfo");
        on(r -> Data.page(map(news(r, i -> "activity".equals(s(i, "kind")) && "1".equals(s(i, "flash"))),
                this::activity), 1, 10, false), "Activity/getactivityFlashs");
        on(r -> {
            String me = r.uid();
            return Data.page(map(news(r, i -> "activity".equals(s(i, "kind"))
                    && (me.isEmpty() ? !"0".equals(s(i, "status"))
                    : me.equals(s(i, "creator")) || favourite(me, s(i, "nid")) != null)), this::activity),
                    r.page(), r.size(10), false);
        }, "Activity/getActivitys");

        // ---- not interested, views, shares ----
        on(r -> {
            d.mark("nolike", r.who(), r.p("nid"));
            for (String tag : Data.split(r.p("tagid"))) {
                d.mark("notag", r.who(), tag);
            }
            return ok(null);
        }, "NewsRecommend/doNotLike");
        on(r -> {
            JsonObject i = item(r.p("nid"));
            if (i != null) {
                inc(i, "viewcount", Math.max(1, Req.num(r.p("num"), 1)));
                if (!r.uid().isEmpty()) {
                    d.table("history").removeAll(d.where("history", h -> r.uid().equals(s(h, "uid"))
                            && r.p("nid").equals(s(h, "nid"))));
                    d.insert("history", "id", obj("uid", r.uid(), "nid", r.p("nid"), "time", Data.now()));
                }
            }
            return ok(null);
        }, "Stat/setView");
        on(r -> {
            // the user's reading history, newest first, one row per day
            List<JsonObject> days = new ArrayList<>();
            JsonObject day = null;
            for (JsonObject h : d.where("history", h -> !r.uid().isEmpty() && r.uid().equals(s(h, "uid")))) {
                JsonObject i = item(s(h, "nid"));
                if (i == null) {
                    continue;
                }
                String date = s(h, "time").substring(0, 10);
                if (day == null || !date.equals(s(day, "flag"))) {
                    day = obj("flag", date);
                    day.add("newslist", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("newslist").add(newsBean(i, r));
            }
            return Data.page(days, r.page(), r.size(15), false);
        }, "Stat/getHistoryList");
        on(r -> {
            JsonObject i = item(r.p("nid"));
            if (i != null) {
                inc(i, "sharecount", Math.max(1, Req.num(r.p("num"), 1)));
                award(r.uid(), "share");
            }
            return ok(null);
        }, "Stat/setShare");

        // ---- favourites ----
        on(r -> {
            JsonObject i = item(r.p("typeid"));
            JsonObject st = obj("favcount", i == null ? "0" : s(i, "favoritecount"),
                    "status", favourite(r.uid(), r.p("typeid")) != null ? "1" : "0");
            st.addProperty("num", 0);
            return ok(st);
        }, "Favorite/isMyFavorite");
        on(r -> toggleFavourite(r, r.p("typeid")), "Favorite/setFavorite", "Favorite/setFavoriteAlone");
        on(r -> toggleFavourite(r, r.p("lid")), "Lives/setLiveFavorite");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : d.where("favorites", f -> r.uid().equals(s(f, "uid")))) {
                JsonObject i = item(s(f, "nid"));
                if (i != null) {
                    rows.add(newsBean(i, r));
                }
            }
            return Data.page(rows, r.page(), r.size(10), true);
        }, "Favorite/getFavoriteList");

        // ---- praise ----
        on(r -> praise(r, "news", r.p("nid"), "praisecount"), "Praise/praiseOnContent", "Praise/praiseAlone");
        on(r -> praise(r, "news", r.p("lid"), "praisecount"), "Lives/dolivepraise");
        on(r -> praise(r, "beebar", r.p("barId"), "praiseNum"), "Beebar/praise");
        on(r -> praise(r, "topics", r.p("id"), "praisenum"), "Question/praiseOnQuestion");
        on(r -> {
            JsonObject o = praise(r, "asks", r.p("praiseid"), "praisenum");
            if (o.get("data").isJsonObject() && o.getAsJsonObject("data").has("praisecount")) {
                o.addProperty("data", s(o.getAsJsonObject("data"), "praisecount"));
            }
            return o;
        }, "Ask/praise");
        on(r -> {
            JsonObject c = d.find("comments", "cid", r.p("cid"));
            if (c == null) {
                return fail("评论不存在");
            }
            if (!d.mark("praise", "comment", r.p("cid"), r.who())) {
                return fail("您已点赞");
            }
            JsonObject o = obj("praisenum", inc(c, "praise", 1), "comcount", "0");
            o.addProperty("flag", 0);
            return ok(o);
        }, "Praise/praiseOnComment");

        // ---- comments ----
        on(r -> {
            JsonObject c = comment(r, "news", r.p("nid"));
            return c.has("code") ? c : comResult(c);
        }, "Comment/submit");
        on(r -> {
            JsonObject c = comment(r, "news", r.p("lid"));
            return c.has("code") ? c : comResult(c);
        }, "Lives/setLiveComment");
        on(r -> commentAck(comment(r, "beebar", r.p("barId"))), "BeebarComment/create");
        on(r -> commentAck(comment(r, "topics", r.p("topicid"))), "Question/questionTopic");
        on(r -> commentAck(comment(r, "asks", r.p("qid"))), "Ask/comment");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            if (!r.p("cid").isEmpty()) {
                for (JsonObject c : replies(r.p("cid"))) {
                    rows.add(commBean(c, r, false));
                }
                return Data.page(rows, 1, Integer.MAX_VALUE, false);
            }
            for (JsonObject c : d.where("comments", c -> "news".equals(s(c, "kind"))
                    && r.p("nid").equals(s(c, "nid")) && "0".equals(s(c, "fid")))) {
                rows.add(commBean(c, r, true));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Comment/lists");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : d.where("comments", c -> "news".equals(s(c, "kind")) && !r.uid().isEmpty()
                    && r.uid().equals(s(c, "uid")))) {
                rows.add(myComment(c, r));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Comment/getMyComments");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : d.table("comments")) {
                JsonObject parent = d.find("comments", "cid", s(c, "fid"));
                if (parent != null && !r.uid().isEmpty() && r.uid().equals(s(parent, "uid"))
                        && !r.uid().equals(s(c, "uid"))) {
                    rows.add(message(c, parent, r));
                }
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "User/mymessages");
        on(r -> {
            d.add("report|" + r.p("uid"), 1);
            d.insert("reports", "id", Data.fields(obj("create_time", Data.now()), r, "uid", "optionsRadios"));
            return ok(null);
        }, "Configs/reportUser");

        // ---- users ----
        on(r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            d.sms.put(mobile, code);
            System.out.println("[backend] SMS to " + mobile + ": verification code " + code);
            return ok(null);
        }, "User/sendMsg");
        on(r -> {
            String code = d.sms.get(r.p("mobile"));
            if (code == null || !code.equals(r.p("code"))) {
                return fail("验证码错误");
            }
            d.mark("smsok", r.p("mobile"));
            return ok(null);
        }, "User/checkCode");
        on(this::register, "User/cmsReg");
        on(r -> {
            JsonObject u = byMobile(r.p("username"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (r.p("password").isEmpty() || !r.p("password").equals(s(u, "password"))) {
                return fail("密码错误");
            }
            award(s(u, "uid"), "login");
            return userAnswer(u, 0);
        }, "User/cmsLogin");
        on(r -> {
            if (r.p("userid").isEmpty() || r.p("third").isEmpty()) {
                return fail("第三方登录失败");
            }
            JsonObject u = null;
            for (JsonObject x : d.table("users")) {
                if (r.p("third").equals(s(x, "third")) && r.p("userid").equals(s(x, "thirduserid"))) {
                    u = x;
                }
            }
            if (u == null) {
                u = newUser("");
                u.addProperty("third", r.p("third"));
                u.addProperty("thirduserid", r.p("userid"));
                u.addProperty("nickname", r.p("nickname"));
                u.addProperty("avatar_path", r.p("photo"));
                u.addProperty("sex", r.p("gender"));
            }
            u.addProperty("bindid", s(u, "uid"));
            u.addProperty("status", s(u, "mobile").isEmpty() ? "0" : "1");
            award(s(u, "uid"), "login");
            return userAnswer(u, 0);
        }, "User/thirdLogin");
        on(r -> {
            JsonObject u = d.find("users", "uid", r.uid());
            if (u == null) {
                return fail("请先登录");
            }
            Data.fields(u, r, "nickname", "desc", "sex", "region", "birthday");
            if (!r.p("avatar").isEmpty()) {
                u.addProperty("avatar_path", r.p("avatar").startsWith("http") ? r.p("avatar")
                        : d.upload(r.p("avatar")));
            }
            return userAnswer(u, 0);
        }, "User/cmsChangeUser");
        on(r -> {
            JsonObject u = byMobile(r.p("mobile"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (r.p("password").isEmpty()) {
                return fail("请输入新密码");
            }
            u.addProperty("password", r.p("password"));
            return env("200", "密码修改成功", null);
        }, "User/cmsChangePwd");
        on(r -> {
            JsonObject u = user(r);
            return u == null ? fail("请先登录")
                    : ok(obj("issign", d.has("sign", s(u, "uid"), Data.today()) ? "1" : "0"));
        }, "User/isSign");
        on(r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail("请先登录");
            }
            if (!d.mark("sign", s(u, "uid"), Data.today())) {
                return fail("今天已经签到过了");
            }
            int pts = award(s(u, "uid"), "sign");
            return env("200", "签到成功，积分+" + pts, null);
        }, "User/usersign");
        on(r -> {
            JsonObject u = user(r);
            if (u == null) {
                return fail("请先登录");
            }
            int score = n(u, "score");
            int next = nextLevelScore(score);
            JsonObject info = obj("uid", s(u, "uid"), "avatar_path", s(u, "avatar_path"),
                    "level", String.valueOf(level(score)), "exp1", String.valueOf(score),
                    "needscore", String.valueOf(Math.max(0, next - score)));
            JsonObject o = new JsonObject();
            o.add("userinfo", info);
            List<JsonObject> rules = new ArrayList<>();
            for (JsonObject rule : d.table("creditrules")) {
                rules.add(obj("rulename", s(rule, "rulename"), "addscore", s(rule, "addscore"),
                        "toplimit", s(rule, "toplimit")));
            }
            o.add("creditrule", Data.array(rules));
            return ok(o);
        }, "User/myLevel");
        on(r -> Data.page(copies(d.where("mygoods", g -> !r.uid().isEmpty() && r.uid().equals(s(g, "uid")))),
                r.page(), r.size(15), false), "ScoreShop/getMyGoods");
        on(r -> {
            JsonObject u = user(r);
            JsonObject o = env(u == null ? "201" : "200", u == null ? "请先登录" : "成功", null);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : d.table("users")) {
                if (u != null && s(u, "uid").equals(s(x, "invitedby"))) {
                    rows.add(obj("nickname", s(x, "nickname"), "avatar_path", s(x, "avatar_path"),
                            "invitcode_time", s(x, "invitetime")));
                }
            }
            o.add("inviteinfo", Data.array(rows));
            o.addProperty("nums", String.valueOf(rows.size()));
            o.addProperty("download_nums", String.valueOf(rows.size()));
            return o;
        }, "User/myinvitelist/uid");
        on(r -> {
            JsonObject u = user(r);
            if (u == null) {
                return Data.failList("请先登录");
            }
            JsonObject inviter = d.find("users", "invitcode", r.p("invitcode").trim().toUpperCase(Locale.ROOT));
            if (inviter == null || inviter == u) {
                return env("209", "邀请码无效", new JsonArray());
            }
            if (!s(u, "invitedby").isEmpty()) {
                return Data.failList("您已经填写过邀请码");
            }
            u.addProperty("invitedby", s(inviter, "uid"));
            u.addProperty("invitetime", Data.now());
            award(s(inviter, "uid"), "invite");
            award(s(u, "uid"), "invite");
            return invited(u);
        }, "User/sendinvitedcode");
        on(r -> {
            JsonObject u = user(r);
            return u == null || s(u, "invitedby").isEmpty() ? env("209", "未填写邀请码", new JsonArray()) : invited(u);
        }, "User/isvitited");
        on(r -> {
            JsonObject u = d.find("users", "uid", r.p("uid"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject o = person(s(u, "uid"));
            o.addProperty("desc", s(u, "desc"));
            o.addProperty("region", s(u, "region"));
            return ok(o);
        }, "User/commonInfo");
        on(r -> {
            // The user's comments on content, newest first, each with the item it is on.
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : d.where("comments", c -> "news".equals(s(c, "kind")) && !r.p("uid").isEmpty()
                    && r.p("uid").equals(s(c, "uid")))) {
                JsonObject o = commBean(c, r, false);
                o.remove("children");
                JsonObject i = item(s(c, "nid"));
                JsonObject info = obj("nid", s(c, "nid"), "tid", s(i, "tid"), "type", s(i, "type"),
                        "rtype", s(i, "rtype"), "rvalue", s(i, "rvalue").isEmpty() ? s(c, "nid") : s(i, "rvalue"),
                        "contenttype", s(i, "kind"), "title", s(i, "title"), "cid", s(c, "cid"), "comment", s(c, "content"),
                        "p_num", s(c, "praise"), "ispraise", s(o, "ispraise"));
                info.add("imgs", i != null && i.has("imgs") ? Data.copy(i.get("imgs")) : new JsonArray());
                o.add("data", info);
                rows.add(o);
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "User/friendDynamics");
        on(r -> {
            if (r.p("content").trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            d.insert("feedback", "id", Data.fields(obj("create_time", Data.now()), r, "uid", "content", "contact"));
            return ok(null);
        }, "Configs/setFeedback");

        // ---- follows and writers ----
        on(r -> {
            JsonObject w = writer(r.p("focusid"));
            JsonObject st = obj("status", d.has("follow", r.uid(), r.p("focusid")) ? "1" : "0",
                    "favcount", w == null ? "0" : s(w, "fans"));
            st.addProperty("num", 0);
            return ok(st);
        }, "User/isFocusOnUser");
        on(r -> follow(r, true), "User/focusOnUser", "Writer/focus");
        on(r -> follow(r, false), "User/removeFocus", "Writer/removeFocus");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : followed(r.uid())) {
                JsonObject w = writer(id);
                if (w != null) {
                    rows.add(writerBean(w, r));
                }
            }
            return Data.page(rows, r.page(), r.size(10), true);
        }, "Writer/getIdolsList");
        on(r -> {
            boolean byId = !r.p("id").isEmpty();
            JsonObject w = writer(byId ? r.p("id") : r.p("uid"));
            if (w == null) {
                return fail("作者不存在");
            }
            Req me = new Req();
            me.f.put("uid", byId ? r.uid() : r.p("nowuid"));
            return ok(writerBean(w, me));
        }, "Writer/writerInfo");
        on(r -> {
            String cls = r.p("classId", "id", "did");
            String type = r.p("type");
            boolean flash = "1".equals(r.p("isflash"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : d.table("writers")) {
                if ((cls.isEmpty() || cls.equals(s(w, "classid"))) && (type.isEmpty() || type.equals(s(w, "type")))
                        && (!flash || "1".equals(s(w, "isflash")))) {
                    rows.add(writerBean(w, r));
                }
            }
            return Data.page(rows, r.page(), r.size(flash ? 20 : 10), false);
        }, "Writer/writerList");
        on(r -> {
            String k = r.p("content").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : d.where("writers", w -> !k.isEmpty()
                    && (s(w, "nickname").contains(k) || s(w, "desc").contains(k)))) {
                rows.add(writerBean(w, r));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Writer/writerSearch");

        // ---- posts: 爆料 bars (classifieds), 问吧 topics, Q&A, activities, 问政 ----
        on(r -> {
            StringBuilder sb = new StringBuilder();
            for (String u : Data.split(d.uploadAll(r.p("bpic")))) {
                sb.append(sb.length() == 0 ? "" : ",").append(r.base).append(u);
            }
            return ok(new JsonPrimitive(sb.toString()));
        }, "Beebar/addImg", "Goveronline/addImg");
        on(r -> {
            if (r.uid().isEmpty()) {
                return fail("请先登录");
            }
            if (r.p("title").isEmpty() || r.p("barName").isEmpty()) {
                return fail("请填写标题");
            }
            JsonObject b = Data.fields(new JsonObject(), r, "uid", "barName", "title", "content", "name",
                    "phone_num", "gender", "age", "interests", "job");
            b.add("photoes", BackendServer.strings(Data.split(r.p("photoes"))));
            b.addProperty("publicTime", Data.now());
            b.addProperty("praiseNum", "0");
            d.insert("beebar", "id", b);
            b.addProperty("showUrl", "/h5/beebar/" + s(b, "id"));
            b.addProperty("shareUrl", "/h5/beebar/" + s(b, "id"));
            return ok(obj("id", s(b, "id")));
        }, "Beebar/create");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : d.where("beebar", b -> r.p("barName").isEmpty()
                    || r.p("barName").equals(s(b, "barName")))) {
                rows.add(beebar(b, r));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Beebar/getList");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : d.where("topics", t -> r.p("tid").isEmpty() || r.p("tid").equals(s(t, "tid")))) {
                rows.add(topic(t));
            }
            return Data.page(rows, r.page(), r.size(15), false);
        }, "Question/getTopic");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : d.where("topics", t -> !r.uid().isEmpty() && r.uid().equals(s(t, "uid")))) {
                rows.add(topic(t));
            }
            return Data.page(rows, r.page(), r.size(15), false);
        }, "Question/getUserTopic");
        on(r -> {
            if (r.uid().isEmpty()) {
                return fail("请先登录");
            }
            if (r.p("title").isEmpty()) {
                return fail("请填写标题");
            }
            JsonObject t = Data.fields(new JsonObject(), r, "uid", "tid", "title", "content");
            t.addProperty("headpic", d.upload(r.p("headpic")));
            t.addProperty("createtime", Data.now());
            t.addProperty("status", "1");
            d.insert("topics", "id", t);
            return ok(obj("id", s(t, "id")));
        }, "Question/createTopic");
        on(r -> r.p("file").isEmpty() ? fail("请选择图片") : ok(new JsonPrimitive(d.upload(r.p("file")))), "Ask/uploadImg");
        on(r -> {
            if (r.uid().isEmpty()) {
                return fail("请先登录");
            }
            if (r.p("title").isEmpty()) {
                return fail("请填写问题");
            }
            JsonObject a = Data.fields(new JsonObject(), r, "uid", "title", "content", "aid");
            JsonArray pics = new JsonArray();
            String hp = r.p("headpic");
            if (hp.startsWith("[")) {
                pics = new JsonParser().parse(hp).getAsJsonArray();
            } else {
                for (String u : Data.split(hp)) {
                    pics.add(new JsonPrimitive(u));
                }
            }
            a.add("headpic", pics);
            a.addProperty("createtime", Data.now());
            for (String k : new String[]{"answernum", "praisenum", "sharenum"}) {
                a.addProperty(k, "0");
            }
            d.insert("asks", "id", a);
            return ok(new JsonPrimitive(s(a, "id")));
        }, "Ask/create");
        on(r -> {
            boolean mine = "1".equals(r.p("index"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : d.where("asks", a -> (!mine || (!r.uid().isEmpty() && r.uid().equals(s(a, "uid"))))
                    && (r.p("aid").isEmpty() || r.p("aid").equals(s(a, "aid"))))) {
                rows.add(ask(a, r));
            }
            if ("1".equals(r.p("sort"))) {
                Collections.sort(rows, (x, y) -> n(y, "answernum") + n(y, "praisenum") - n(x, "answernum")
                        - n(x, "praisenum"));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Ask/getQuesList");
        on(r -> {
            JsonObject a = d.find("asks", "id", r.p("id"));
            if (a == null) {
                return fail("问题不存在");
            }
            JsonObject o = obj("id", s(a, "id"), "praisenum", s(a, "praisenum"), "answernum", s(a, "answernum"),
                    "sharenum", s(a, "sharenum"));
            o.addProperty("ispraised", d.has("praise", "asks", s(a, "id"), r.who()));
            return ok(o);
        }, "Ask/refreshData");
        on(r -> Data.page(people(d.table("experts")), r.page(), r.size(10), false), "Ask/getUserList");
        on(r -> {
            if (r.p("title").isEmpty()) {
                return fail("请填写活动标题");
            }
            JsonObject a = Data.fields(new JsonObject(), r, "title", "content", "place", "starttime", "deadline");
            a.addProperty("kind", "activity");
            a.addProperty("rtype", "9");
            a.addProperty("creator", r.uid());
            a.addProperty("create_time", Data.now());
            String pic = d.upload(r.p("headpic"));
            a.add("imgs", BackendServer.strings(pic.isEmpty() ? Collections.<String>emptyList()
                    : Collections.singletonList(pic)));
            a.addProperty("status", "1");
            d.insert("news", "nid", counters(a));
            return ok(obj("sql", ""));
        }, "Activity/doadd");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : d.where("applies", a -> r.p("cid").isEmpty() || "0".equals(r.p("cid"))
                    || r.p("cid").equals(s(a, "cid")))) {
                rows.add(apply(a, r));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Apply/applyList");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : d.table("applies")) {
                if (!r.uid().isEmpty() && d.has("apply", s(a, "id"), r.uid())) {
                    rows.add(apply(a, r));
                }
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Apply/myApplyList");
        on(r -> {
            JsonObject a = d.find("applies", "id", r.p("aid"));
            JsonElement form = a != null && a.has("form") ? a.get("form") : d.seed.get("applyform");
            return ok(Data.copy(form));
        }, "Apply/applyExtra");
        on(r -> ok(obj("path", d.upload(r.p("file")))), "Apply/uploadFile");
        on(r -> {
            String why = canApply(r);
            return why == null ? ok(null) : fail(why);
        }, "Apply/enableApply");
        on(r -> {
            String why = canApply(r);
            if (why != null) {
                return fail(why);
            }
            if (r.p("name").isEmpty() || r.p("phone").isEmpty()) {
                return fail("请填写姓名和电话");
            }
            d.mark("apply", r.p("aid"), r.uid());
            d.insert("signups", "id", Data.fields(obj("create_time", Data.now()), r, "aid", "uid", "name", "phone",
                    "extra_con"));
            inc(d.find("applies", "id", r.p("aid")), "did_nums", 1);
            return env("200", "报名成功", null);
        }, "Apply/doApply");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            String fin = r.p("is_finish");
            for (JsonObject w : d.where("wenzheng", w -> "1".equals(s(w, "is_public"))
                    && (fin.isEmpty() || fin.equals(s(w, "is_finish"))))) {
                rows.add(wenzheng(w, r));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Goveronline/getList");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            // tabs of 我的问政: tid 1 已审核 (status 1), 2 未审核 (status 0), 3 已答复 (is_reply 1); none = all
            String tid = r.p("tid");
            for (JsonObject w : d.where("wenzheng", w -> !r.uid().isEmpty() && r.uid().equals(s(w, "uid"))
                    && (tid.isEmpty() || ("3".equals(tid) ? "1".equals(s(w, "is_reply"))
                    : ("1".equals(tid) ? "1" : "0").equals(s(w, "status")))))) {
                rows.add(wenzheng(w, r));
            }
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Goveronline/getMyList");
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : d.where("wenzheng", w -> "1".equals(s(w, "is_public")))) {
                rows.add(wenzheng(w, r));
            }
            Collections.sort(rows, (x, y) -> n(y, "rank") - n(x, "rank"));
            return Data.page(rows, r.page(), r.size(10), false);
        }, "Goveronline/getOrderList");
        on(r -> {
            for (JsonObject w : d.where("wenzheng", w -> r.uid().equals(s(w, "uid")))) {
                w.addProperty("remind", "0");
            }
            return ok(null);
        }, "Goveronline/closeRemind");
        on(r -> {
            if (r.uid().isEmpty()) {
                return fail("请先登录");
            }
            if (r.p("title").isEmpty() || r.p("content").isEmpty()) {
                return fail("请填写标题和内容");
            }
            JsonObject w = Data.fields(new JsonObject(), r, "uid", "title", "content", "department_id");
            w.addProperty("user_id", r.uid());
            w.addProperty("is_public", "0".equals(r.p("ispublic")) ? "0" : "1");
            w.add("imgs", BackendServer.strings(Data.split(r.p("pic"))));
            w.addProperty("add_time", Data.now());
            w.addProperty("createTime", Data.now());
            w.addProperty("status", "0");
            w.addProperty("is_reply", "0");
            w.addProperty("is_finish", "0");
            w.add("reply", new JsonArray());
            d.insert("wenzheng", "id", w);
            return env("200", "提交成功", obj("id", s(w, "id")));
        }, "Goveronline/send");

        // ---- votes and questionnaires (answered on their H5 pages) ----
        on(r -> Data.page(polls("votes", r), r.page(), r.size(10), false), "Votev4/getVoteList");
        on(r -> Data.page(polls("surveys", r), r.page(), r.size(10), false), "Inquiry/index");
        on(r -> {
            // The questions of a questionnaire, each with its index as id and its options numbered from 0.
            JsonObject p = d.find("surveys", "id", r.p("id"));
            if (p == null) {
                return fail("问卷不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            int i = 0;
            for (JsonElement q : p.getAsJsonArray("questions")) {
                JsonObject o = obj("id", String.valueOf(i++), "title", s(q.getAsJsonObject(), "title"),
                        "type", s(q.getAsJsonObject(), "type").isEmpty() ? "1" : s(q.getAsJsonObject(), "type"));
                JsonArray opts = new JsonArray();
                int j = 0;
                for (JsonElement opt : q.getAsJsonObject().getAsJsonArray("options")) {
                    opts.add(obj("id", String.valueOf(j++), "opt", opt.getAsString()));
                }
                o.add("option", opts);
                out.add(o);
            }
            return ok(Data.array(out));
        }, "Inquiry/getQues");
        on(r -> {
            // answer = {"question id": "option id[,option id...]"}; counted once per user (or device).
            JsonObject p = d.find("surveys", "id", r.p("id"));
            if (p == null) {
                return fail("问卷不存在");
            }
            JsonObject answer;
            try {
                answer = new JsonParser().parse(r.p("answer")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail("请完成问卷");
            }
            int n = p.getAsJsonArray("questions").size();
            for (int i = 0; i < n; i++) {
                if (s(answer, String.valueOf(i)).isEmpty()) {
                    return fail("请完成问卷");
                }
            }
            if (!d.mark("answered", "surveys", s(p, "id"), r.who())) {
                return fail("您已参与过此次问卷调查！");
            }
            for (int i = 0; i < n; i++) {
                for (String v : Data.split(s(answer, String.valueOf(i)))) {
                    d.add("answer|surveys|" + s(p, "id") + "|" + i + "|" + v, 1);
                }
            }
            d.add("answers|surveys|" + s(p, "id"), 1);
            return ok(new JsonArray());
        }, "Inquiry/saveResult");
    }

    // ================= helpers =================

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(Data.copy(o).getAsJsonObject());
        }
        return out;
    }

    private interface RowMapper {
        JsonObject map(JsonObject o);
    }

    private static JsonArray arr(List<JsonObject> rows, RowMapper mapper) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(mapper.map(o));
        }
        return a;
    }

    /** Gives an item its counters ("0" when absent). */
    private static JsonObject counters(JsonObject i) {
        for (String k : new String[]{"comcount", "praisecount", "favoritecount", "viewcount", "sharecount"}) {
            if (s(i, k).isEmpty()) {
                i.addProperty(k, "0");
            }
        }
        return i;
    }

    private static List<JsonObject> map(List<JsonObject> rows, RowMapper mapper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(mapper.map(o));
        }
        return out;
    }

    private JsonObject channel(JsonObject c) {
        JsonObject o = Data.copy(c).getAsJsonObject();
        o.addProperty("tidX", s(c, "tid"));
        return o;
    }

    /** Records of a tree table whose fid is the given parent id. */
    private JsonObject children(Req r, String table, String fid, boolean channel) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.where(table, c -> fid.equals(s(c, "fid")))) {
            rows.add(channel ? channel(c) : Data.copy(c).getAsJsonObject());
        }
        return Data.page(rows, 1, Integer.MAX_VALUE, false);
    }

    private JsonObject item(String nid) {
        return d.find("news", "nid", nid);
    }

    /** Whether the user/device marked this item (or one of its tags) as not interesting. */
    private boolean hidden(Req r, JsonObject i) {
        if (d.has("nolike", r.who(), s(i, "nid"))) {
            return true;
        }
        if (i.has("tagids")) {
            for (JsonElement t : i.getAsJsonArray("tagids")) {
                if (d.has("notag", r.who(), t.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** List entries (NewsBean) of the items matching f, newest first, without hidden ones and activities. */
    private List<JsonObject> news(Req r, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : d.table("news")) {
            if (f.test(i) && !hidden(r, i)) {
                out.add(newsBean(i, r));
            }
        }
        return out;
    }

    /** Whether the item is in the channel tid or in one of its sub-channels. */
    private boolean inChannel(JsonObject i, String tid) {
        if (tid.isEmpty() || s(i, "tid").isEmpty()) {
            return false;
        }
        return tid.equals(s(i, "tid")) || tid.equals(s(d.find("channels", "tid", s(i, "tid")), "fid"));
    }

    private boolean byWriterTid(JsonObject i, String tid) {
        JsonObject w = writer(s(i, "writer"));
        return !tid.isEmpty() && (tid.equals(s(i, "tid")) || (w != null && tid.equals(s(w, "tid"))));
    }

    private JsonObject newsBean(JsonObject i, Req r) {
        JsonObject o = Data.copy(i).getAsJsonObject();
        String nid = s(i, "nid");
        o.addProperty("newsurl", "/h5/news/" + nid);
        o.addProperty("shareurl", "/h5/news/" + nid);
        if (!o.has("rvalue")) {
            o.addProperty("rvalue", nid);
        }
        for (String k : new String[]{"comcount", "praisecount", "favoritecount", "viewcount", "comflag"}) {
            if (s(o, k).isEmpty()) {
                o.addProperty(k, "comflag".equals(k) ? "1" : "0");
            }
        }
        if (!o.has("imgs")) {
            o.add("imgs", new JsonArray());
        }
        if (!o.has("update_time")) {
            o.addProperty("update_time", s(i, "create_time"));
        }
        JsonObject w = writer(s(i, "writer"));
        if (w != null) {
            JsonObject wb = writerBean(w, r);
            o.addProperty("headimg", s(wb, "headimg"));
            o.addProperty("authorname", s(wb, "nickname"));
            o.addProperty("celebrityid", s(wb, "id"));
            o.addProperty("introduction", s(wb, "desc"));
            o.addProperty("isfocus", s(wb, "isfocus"));
            o.add("wemediaInfo", wb);
        }
        if ("live".equals(s(i, "kind")) && !s(i, "videourl").isEmpty()) {
            o.add("live_detail", obj("link", s(i, "videourl"), "thumb", Data.first(i, "imgs")));
        }
        String type = s(i, "type");
        if ("7".equals(type) || "20".equals(type)) {
            o.add("quesrow", Data.array(map(d.table("topics"), this::topic)));
        } else if ("21".equals(type)) {
            List<JsonObject> ws = new ArrayList<>();
            for (JsonObject x : d.table("writers")) {
                ws.add(writerBean(x, r));
            }
            o.add("wemediaList", Data.array(ws));
        } else if ("22".equals(type)) {
            List<JsonObject> bs = new ArrayList<>();
            for (JsonObject b : d.table("beebar")) {
                if (bs.size() < 5) {
                    bs.add(beebar(b, r));
                }
            }
            o.add("beebarList", Data.array(bs));
        }
        return o;
    }

    /** NewsDetailBean / ActiveDetailBean: the item with the user's flags. */
    private JsonObject detail(JsonObject i, Req r) {
        JsonObject o = newsBean(i, r);
        o.addProperty("favcount", s(o, "favoritecount"));
        o.addProperty("isfavorite", favourite(r.uid(), s(i, "nid")) != null ? "1" : "0");
        o.addProperty("ispraise", d.has("praise", "news", s(i, "nid"), r.who()) ? "1" : "0");
        return o;
    }

    private JsonObject video(JsonObject i, Req r) {
        JsonObject o = detail(i, r);
        o.addProperty("vid", s(i, "nid"));
        o.addProperty("time", s(i, "create_time"));
        o.addProperty("mainpic", Data.first(i, "imgs"));
        o.addProperty("v_num", s(o, "viewcount"));
        o.addProperty("wemedia", s(o, "authorname"));
        o.addProperty("authorid", s(i, "writer"));
        return o;
    }

    private JsonObject live(JsonObject i, Req r) {
        JsonObject o = detail(i, r);
        o.addProperty("id", s(i, "nid"));
        o.addProperty("videoid", s(i, "nid"));
        o.addProperty("pic", Data.first(i, "imgs"));
        return o;
    }

    private JsonObject activity(JsonObject o) {
        String pic = Data.first(o, "imgs");
        o.addProperty("activity_name", s(o, "title"));
        o.addProperty("headpic", pic);
        o.addProperty("pic", pic);
        o.addProperty("url", s(o, "newsurl"));
        o.addProperty("shareUrl", s(o, "newsurl"));
        if (s(o, "starttime").isEmpty()) {
            o.addProperty("starttime", s(o, "create_time"));
        }
        return o;
    }

    private JsonObject writer(String id) {
        return d.find("writers", "id", id);
    }

    private JsonObject writerBean(JsonObject w, Req r) {
        JsonObject o = Data.copy(w).getAsJsonObject();
        o.addProperty("avatarPath", s(w, "avatar_path"));
        if (s(o, "headimg").isEmpty()) {
            o.addProperty("headimg", s(w, "avatar_path"));
        }
        if (s(o, "fans").isEmpty()) {
            o.addProperty("fans", "0");
        }
        o.addProperty("isfocus", d.has("follow", r.uid(), s(w, "id")) ? "1" : "0");
        o.addProperty("articles", String.valueOf(d.where("news", i -> s(w, "id").equals(s(i, "writer"))).size()));
        return o;
    }

    private Set<String> followed(String uid) {
        Set<String> out = new HashSet<>();
        String head = "follow|" + uid + "|";
        for (String m : d.marks) {
            if (!uid.isEmpty() && m.startsWith(head)) {
                out.add(m.substring(head.length()));
            }
        }
        return out;
    }

    private JsonObject follow(Req r, boolean on) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        JsonObject w = writer(r.p("focusid"));
        if (w == null) {
            return fail("关注对象不存在");
        }
        if (on ? d.mark("follow", r.uid(), r.p("focusid")) : d.unmark("follow", r.uid(), r.p("focusid"))) {
            inc(w, "fans", on ? 1 : -1);
        }
        return env("200", on ? "关注成功" : "已取消关注", null);
    }

    // ---- favourites and praise ----

    private JsonObject favourite(String uid, String nid) {
        for (JsonObject f : d.table("favorites")) {
            if (!uid.isEmpty() && uid.equals(s(f, "uid")) && nid.equals(s(f, "nid"))) {
                return f;
            }
        }
        return null;
    }

    private JsonObject toggleFavourite(Req r, String nid) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        JsonObject i = item(nid);
        if (i == null) {
            return fail("内容不存在");
        }
        JsonObject f = favourite(r.uid(), nid);
        int pts = 0;
        if (f != null) {
            d.table("favorites").remove(f);
            inc(i, "favoritecount", -1);
        } else {
            d.insert("favorites", "id", obj("uid", r.uid(), "nid", nid, "create_time", Data.now()));
            inc(i, "favoritecount", 1);
            pts = award(r.uid(), "favorite");
        }
        JsonObject st = obj("favcount", s(i, "favoritecount"), "status", f == null ? "1" : "0");
        st.addProperty("num", pts);
        return env("200", f == null ? "收藏成功" : "已取消收藏", st);
    }

    /** One praise per user (or device) and target; answers the new count as {praisecount}. */
    private JsonObject praise(Req r, String table, String id, String field) {
        JsonObject t = d.find(table, "news".equals(table) ? "nid" : "id", id);
        if (t == null) {
            return fail("内容不存在");
        }
        if (!d.mark("praise", table, id, r.who())) {
            return fail("您已点赞");
        }
        return ok(obj("praisecount", inc(t, field, 1)));
    }

    // ---- comments ----

    /** Stores a comment (a reply when cid names a comment on the same target); answers it or a refusal. */
    private JsonObject comment(Req r, String kind, String nid) {
        if (r.uid().isEmpty()) {
            return fail("请先登录");
        }
        if (r.p("content").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject target = d.find(kind, "news".equals(kind) ? "nid" : "id", nid);
        if (target == null) {
            return fail("内容不存在");
        }
        if ("news".equals(kind) && "0".equals(s(target, "comflag"))) {
            return fail("该内容已关闭评论");
        }
        JsonObject parent = d.find("comments", "cid", r.p("cid"));
        if (parent != null && !(kind.equals(s(parent, "kind")) && nid.equals(s(parent, "nid")))) {
            parent = null;
        }
        JsonObject c = obj("kind", kind, "nid", nid, "uid", r.uid(), "content", r.p("content").trim(),
                "fid", parent == null ? "0" : s(parent, "cid"),
                "top_id", parent == null ? "0" : ("0".equals(s(parent, "top_id")) ? s(parent, "cid")
                        : s(parent, "top_id")),
                "create_time", Data.now(), "dateline", Data.now(), "praise", "0");
        d.insert("comments", "cid", c);
        switch (kind) {
            case "news":
                inc(target, "comcount", 1);
                break;
            case "topics":
                inc(target, "commentnum", 1);
                inc(target, "answernum", 1);
                break;
            case "asks":
                inc(target, "answernum", 1);
                break;
            default:
                inc(target, "comcount", 1);
        }
        c.addProperty("_points", award(r.uid(), "comment"));
        return c;
    }

    private JsonObject comResult(JsonObject c) {
        JsonObject i = item(s(c, "nid"));
        JsonObject o = obj("praisenum", "0", "comcount", s(i, "comcount"));
        o.addProperty("flag", n(c, "_points"));
        return env("200", "评论成功", o);
    }

    private static JsonObject commentAck(JsonObject c) {
        return c.has("code") ? c : env("200", "评论成功", obj("cid", s(c, "cid")));
    }

    private List<JsonObject> replies(String cid) {
        List<JsonObject> out = d.where("comments", c -> cid.equals(s(c, "top_id")));
        Collections.reverse(out);
        return out;
    }

    private JsonObject commBean(JsonObject c, Req r, boolean withChildren) {
        JsonObject o = person(s(c, "uid"));
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), Data.copy(e.getValue()));
            }
        }
        o.addProperty("ispraise", d.has("praise", "comment", s(c, "cid"), r.who()) ? "1" : "0");
        List<JsonObject> rep = replies(s(c, "cid"));
        o.addProperty("count", String.valueOf(rep.size()));
        JsonObject parent = d.find("comments", "cid", s(c, "fid"));
        if (parent != null) {
            JsonObject pp = person(s(parent, "uid"));
            o.addProperty("replay_user", s(pp, "nickname"));
            o.add("replyto", obj("nickname", s(pp, "nickname"), "avatar_path", s(pp, "avatar_path"),
                    "content", s(parent, "content")));
        }
        if (withChildren) {
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject x : rep) {
                kids.add(commBean(x, r, false));
            }
            o.add("children", Data.array(kids));
        }
        return o;
    }

    private JsonObject myComment(JsonObject c, Req r) {
        JsonObject o = commBean(c, r, false);
        o.remove("children");
        if (!o.has("replyto")) {
            o.add("replyto", new JsonObject());
        }
        o.addProperty("commenttype", "0".equals(s(c, "fid")) ? "0" : "1");
        JsonObject i = item(s(c, "nid"));
        JsonObject info = obj("contenttype", s(i, "kind"), "contentid", s(i, "nid"), "title", s(i, "title"),
                "rtype", s(i, "rtype"), "copyfrom", s(i, "copyfrom"), "type", s(i, "type"),
                "comcount", s(i, "comcount"), "videourl", s(i, "videourl"));
        info.add("imgs", i != null && i.has("imgs") ? Data.copy(i.get("imgs")) : new JsonArray());
        o.add("info", info);
        return o;
    }

    private JsonObject message(JsonObject c, JsonObject parent, Req r) {
        JsonObject who = person(s(c, "uid"));
        JsonObject me = person(s(parent, "uid"));
        JsonObject i = item(s(c, "nid"));
        JsonObject o = obj("uid", s(c, "uid"), "nickname", s(who, "nickname"), "sex", s(who, "sex"),
                "avatar_path", s(who, "avatar_path"), "tid", s(i, "tid"), "cid", s(c, "cid"),
                "mediatype", s(who, "mediatype"), "action", "3", "create_time", s(c, "create_time"),
                "isread", "0", "reply", s(c, "content"));
        JsonObject to = obj("nickname", s(me, "nickname"), "avatar_path", s(me, "avatar_path"),
                "comment", s(parent, "content"), "contenttype", s(i, "kind"), "rtype", s(i, "rtype"),
                "nid", s(c, "nid"), "title", s(i, "title"), "type", s(i, "type"),
                "create_time", s(parent, "create_time"));
        to.add("imgs", i != null && i.has("imgs") ? Data.copy(i.get("imgs")) : new JsonArray());
        o.add("replyto", to);
        return o;
    }

    /** Display fields of a user or writer: nickname, avatar_path, ulevel, sex, mediatype. */
    private JsonObject person(String uid) {
        JsonObject u = d.find("users", "uid", uid);
        JsonObject w = writer(uid);
        JsonObject o = obj("uid", uid);
        o.addProperty("nickname", u != null ? s(u, "nickname") : w != null ? s(w, "nickname") : "网友");
        o.addProperty("avatar_path", u != null ? s(u, "avatar_path") : w != null ? s(w, "avatar_path") : "");
        o.addProperty("avatarPath", s(o, "avatar_path"));
        o.addProperty("sex", s(u, "sex"));
        o.addProperty("ulevel", u == null ? "1" : String.valueOf(level(n(u, "score"))));
        o.addProperty("mediatype", w != null ? "1" : "0");
        return o;
    }

    // ---- users ----

    private JsonObject user(Req r) {
        return d.find("users", "uid", r.uid());
    }

    private JsonObject byMobile(String mobile) {
        return mobile.isEmpty() ? null : d.find("users", "mobile", mobile);
    }

    private JsonObject newUser(String mobile) {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            code = sb.toString();
        } while (d.find("users", "invitcode", code) != null);
        JsonObject u = obj("mobile", mobile, "username", mobile, "nickname",
                mobile.length() > 4 ? "用户" + mobile.substring(mobile.length() - 4) : "新用户",
                "avatar_path", "", "desc", "", "sex", "", "birthday", "", "region", "", "invitcode", code,
                "status", "1", "score", "0", "create_time", Data.now());
        d.insert("users", "uid", u);
        u.addProperty("bindid", s(u, "uid"));
        return u;
    }

    private JsonObject register(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (r.p("password").isEmpty()) {
            return fail("请输入密码");
        }
        JsonObject third = d.find("users", "uid", r.p("bindid"));
        JsonObject existing = byMobile(mobile);
        JsonObject u;
        if (third != null) {
            if (existing != null && existing != third) {
                return fail("该手机号已绑定其他账号");
            }
            u = third;
            u.addProperty("mobile", mobile);
            u.addProperty("username", mobile);
            u.addProperty("status", "1");
        } else {
            if (existing != null) {
                return fail("该手机号已注册");
            }
            u = newUser(mobile);
        }
        u.addProperty("password", r.p("password"));
        return userAnswer(u, 0);
    }

    private JsonObject userAnswer(JsonObject u, int num) {
        JsonObject o = Data.copy(u).getAsJsonObject();
        for (String k : new String[]{"password", "thirduserid", "score", "invitedby", "invitetime"}) {
            o.remove(k);
        }
        o.addProperty("ulevel", String.valueOf(level(n(u, "score"))));
        o.addProperty("avatarPath", s(u, "avatar_path"));
        JsonObject out = ok(o);
        out.addProperty("num", num);
        return out;
    }

    private JsonObject invited(JsonObject u) {
        JsonObject inviter = d.find("users", "uid", s(u, "invitedby"));
        JsonArray a = new JsonArray();
        a.add(obj("flag", "1", "username", s(inviter, "nickname"), "avatar_path", s(inviter, "avatar_path"),
                "create_time", s(u, "invitetime")));
        return ok(a);
    }

    /** Adds the points of a credit rule (seed "creditrules", capped per day by toplimit); returns them. */
    private int award(String uid, String key) {
        JsonObject u = d.find("users", "uid", uid);
        JsonObject rule = d.find("creditrules", "key", key);
        if (u == null || rule == null) {
            return 0;
        }
        int add = n(rule, "addscore");
        String day = "pts|" + uid + "|" + key + "|" + Data.today();
        if (d.count(day) + add > n(rule, "toplimit")) {
            return 0;
        }
        d.add(day, add);
        inc(u, "score", add);
        return add;
    }

    private int level(int score) {
        int lv = 0;
        for (JsonElement t : d.seed.getAsJsonArray("levels")) {
            if (score >= t.getAsInt()) {
                lv++;
            }
        }
        return Math.max(1, lv);
    }

    private int nextLevelScore(int score) {
        for (JsonElement t : d.seed.getAsJsonArray("levels")) {
            if (t.getAsInt() > score) {
                return t.getAsInt();
            }
        }
        return score;
    }

    // ---- posts ----

    private JsonObject beebar(JsonObject b, Req r) {
        JsonObject o = person(s(b, "uid"));
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            o.add(e.getKey(), Data.copy(e.getValue()));
        }
        o.addProperty("desc", s(b, "content"));
        o.addProperty("showUrl", "/h5/beebar/" + s(b, "id"));
        o.addProperty("shareUrl", "/h5/beebar/" + s(b, "id"));
        o.addProperty("isfocus", d.has("follow", r.uid(), s(b, "uid")) ? "1" : "0");
        return o;
    }

    private JsonObject topic(JsonObject t) {
        JsonObject o = Data.copy(t).getAsJsonObject();
        JsonObject p = person(s(t, "uid"));
        o.add("userinfo", obj("nickname", s(p, "nickname"), "avatar_path", s(p, "avatar_path"),
                "avatarPath", s(p, "avatar_path")));
        JsonObject cat = d.find("topiccats", "tid", s(t, "tid"));
        o.addProperty("tidname", s(cat, "name"));
        o.addProperty("topicurl", "/h5/topics/" + s(t, "id"));
        o.addProperty("shareUrl", "/h5/topics/" + s(t, "id"));
        for (String k : new String[]{"questionnum", "answernum", "praisenum", "focusnum", "commentnum"}) {
            if (s(o, k).isEmpty()) {
                o.addProperty(k, "0");
            }
        }
        return o;
    }

    private JsonObject ask(JsonObject a, Req r) {
        JsonObject o = person(s(a, "uid"));
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            o.add(e.getKey(), Data.copy(e.getValue()));
        }
        for (String k : new String[]{"answernum", "praisenum", "sharenum"}) {
            if (s(o, k).isEmpty()) {
                o.addProperty(k, "0");
            }
        }
        if (!o.has("headpic")) {
            o.add("headpic", new JsonArray());
        }
        o.addProperty("ispraise", d.has("praise", "asks", s(a, "id"), r.who()));
        o.addProperty("isnew", s(a, "createtime").startsWith(Data.today()));
        o.addProperty("detail_url", "/h5/asks/" + s(a, "id"));
        o.addProperty("itemType", 2);
        return o;
    }

    private List<JsonObject> people(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject o = Data.copy(x).getAsJsonObject();
            o.addProperty("avatarPath", s(x, "avatar_path"));
            out.add(o);
        }
        return out;
    }

    private JsonObject apply(JsonObject a, Req r) {
        JsonObject o = Data.copy(a).getAsJsonObject();
        o.remove("form");
        boolean joined = !r.uid().isEmpty() && d.has("apply", s(a, "id"), r.uid());
        o.addProperty("url", "/h5/applies/" + s(a, "id"));
        o.addProperty("ar_id", s(a, "id"));
        o.addProperty("is_join", joined ? "1" : "0");
        o.addProperty("is_apply", joined ? "1" : "0");
        o.addProperty("do_btime_format", s(a, "do_btime"));
        o.addProperty("do_etime_format", s(a, "do_etime"));
        // The list shows status as its label; stored "1" means sign-up is open, "0" that it has ended.
        o.addProperty("status", !"1".equals(s(a, "status")) ? "已结束"
                : Data.now().compareTo(s(a, "do_btime")) < 0 ? "未开始" : "进行中");
        if (s(o, "did_nums").isEmpty()) {
            o.addProperty("did_nums", "0");
        }
        return o;
    }

    private String canApply(Req r) {
        JsonObject a = d.find("applies", "id", r.p("aid"));
        if (r.uid().isEmpty()) {
            return "请先登录";
        }
        if (a == null) {
            return "活动不存在";
        }
        if (d.has("apply", r.p("aid"), r.uid())) {
            return "您已报名";
        }
        if (!"1".equals(s(a, "status"))) {
            return "报名已结束";
        }
        return null;
    }

    private JsonObject wenzheng(JsonObject w, Req r) {
        JsonObject o = Data.copy(w).getAsJsonObject();
        o.addProperty("isMy", !r.uid().isEmpty() && r.uid().equals(s(w, "uid")) ? "1" : "0");
        o.addProperty("newsurl", "/h5/wenzheng/" + s(w, "id"));
        if (!o.has("reply")) {
            o.add("reply", new JsonArray());
        }
        if (!o.has("imgs")) {
            o.add("imgs", new JsonArray());
        }
        return o;
    }

    private List<JsonObject> polls(String table, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : d.table(table)) {
            JsonObject o = Data.copy(p).getAsJsonObject();
            o.remove("questions");
            boolean answered = d.has("answered", table, s(p, "id"), r.who());
            o.addProperty("url", "/h5/" + table + "/" + s(p, "id"));
            o.addProperty("count", String.valueOf(d.count("answers|" + table + "|" + s(p, "id"))));
            o.addProperty("ans_status", answered ? "已答题" : "未答题");
            o.addProperty("isvote", answered ? "1" : "0");
            out.add(o);
        }
        return out;
    }
}
