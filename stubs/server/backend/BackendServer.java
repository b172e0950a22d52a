// Stand-in for the app's backend (every endpoint of api/Api.kt): in-memory users, sessions and actions on loopback HTTP.
// Requests: POST bodies are one JSON object with session_key; query values (paging) override body values.
// Answers: {"meta":{"code","error_message","next_url"},"data"}; code 401 = unknown session, 1 = daily views used up
// (friendView), 2 = no WeChat to unlock (getWechat), 400/403/404 = bad input / a rule says no / unknown.
// Paging: meta.next_url is the full URL of the same endpoint plus "?page=N" (page size = limit, else 20).
// Upload: getUploadToken answers data {token, upload_url}; PUT the raw file bytes to upload_url (one use; add
// "&name=<file name>" to keep its extension; PUT, as the app's interceptor rewrites POST bodies); it answers
// data {url}, the public URL that GET serves back (query strings such as "?imageView2/..." are ignored).
// Logins: sendCode prints the 4-digit code (SMS gateway stand-in); phoneLoginUseUVerify takes "uverify:" + number.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BackendServer {
    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code; final Object data;
        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
        Fail(int code, String msg) { this(code, msg, null); }
    }
    static class Media { long id; int type; String url; Set<Integer> seenBy = new HashSet<>(); }
    static class User {
        int id, gender, height, weight, vip, cert, diamond;
        String phone, name = "", avatar = "", birthday = "", job = "", wx = "", desc = "", city = "", invite, cid, order, nonce;
        boolean hidden, protect, invisible, sms, hasLoc;
        double lon, lat;
        long created, seen;
        List<Media> album = new ArrayList<>();
        Map<Integer, Long> likes = new LinkedHashMap<>();
        Set<Integer> blocks = new LinkedHashSet<>(), wxOpen = new HashSet<>(), talkOpen = new HashSet<>();
        Map<String, Set<Integer>> used = new HashMap<>();
        Set<String> done = new HashSet<>();
    }
    static class Moment {
        int id, user; String text, loc, city; double lon, lat; boolean hasLoc, gone; long time;
        List<Media> imgs = new ArrayList<>(); Set<Integer> likes = new LinkedHashSet<>();
    }
    static class Act { int from, to; long time; String text; int[] s; }
    interface H { Object run(Ctx c); }
    class Ctx {
        JsonObject b; User u; String path, key, next, version;
        String s(String k) {
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String req(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数" + k);
            return v.trim();
        }
        int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }
        double d(String k) { try { return Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; } }
        <T> List<Object> page(List<T> all, Function<T, Object> f) {
            int size = Math.max(1, i("limit", 20)), p = Math.max(1, i("page", 1));
            if (all.size() > p * size) next = url() + path + "?page=" + (p + 1);
            return all.stream().skip((long) (p - 1) * size).limit(size).map(f).collect(Collectors.toList());
        }
    }

    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject config, rules;
    private JsonObject release;
    private final Map<String, JsonObject> cities = new LinkedHashMap<>();
    private final Map<String, H> open = new HashMap<>(), auth = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new HashMap<>(), sessions = new HashMap<>(), uploadTokens = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>(), fileTypes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Act> estimates = new LinkedHashMap<>();
    private final List<Moment> moments = new ArrayList<>();
    private final List<Act> visits = new ArrayList<>(), greetings = new ArrayList<>();
    private final List<Object> orders = new ArrayList<>(), feedbacks = new ArrayList<>();
    private final String secret = hex(16);
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private int nextUser = 10001, nextMoment = 1;
    private long nextMedia = 1;

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in at " + start(Integer.parseInt(args[0])).url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public synchronized String lastCode(String phone) { return lastCodes.get(phone(phone)); }

    /** The push id a user's app last synced, as "cid@channel" (a push gateway stand-in would send to it). */
    public synchronized String pushId(String phone) { User u = byPhone.get(phone(phone)); return u == null ? null : u.cid; }

    /** The orders a user made, oldest first (order_no, product, type, channel, price, paid); no gateway here marks one paid. */
    public synchronized List<Object> orders(String phone) {
        User u = byPhone.get(phone(phone));
        return orders.stream().filter(o -> u != null && ((Map<?, ?>) o).get("user").equals(u.id)).collect(Collectors.toList());
    }

    /** The feedback and reports received, oldest first (user, type, desc, imgs, reported, time). */
    public synchronized List<Object> feedbacks() { return new ArrayList<>(feedbacks); }

    /** Publishes a new app build (null withdraws it): config offers it to clients whose Client-Version differs. */
    public synchronized void publish(String version, String url, boolean force) {
        release = version == null ? null : gson.toJsonTree(m("version", version, "url", url, "force", force)).getAsJsonObject();
    }

    private BackendServer(int port) throws Exception {
        JsonObject all = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/config.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        config = all.getAsJsonObject("config");
        rules = all.getAsJsonObject("rules");
        for (JsonElement c : config.getAsJsonArray("city")) cities.put(c.getAsJsonObject().get("cityCode").getAsString(), c.getAsJsonObject());
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            ex.getResponseHeaders().set("Connection", "close"); // no kept-alive connection for a client to find closed
            String path = ex.getRequestURI().getPath(), m = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                if (m.equals("GET")) {
                    String key = path.startsWith("/files/") ? path.substring(7) : "";
                    if (!files.containsKey(key)) { ex.sendResponseHeaders(404, -1); return; }
                    ex.getResponseHeaders().set("Content-Type", fileTypes.get(key));
                    send(ex, files.get(key));
                    return;
                }
                Ctx c = new Ctx();
                c.path = path;
                c.version = ex.getRequestHeaders().getFirst("Client-Version");
                Object data; int code = 0; String msg = "";
                try {
                    if (path.equals("/upload") && (m.equals("PUT") || m.equals("POST"))) data = upload(q, in, ex.getRequestHeaders().getFirst("Content-Type"));
                    else {
                        JsonElement body = in.length == 0 ? null : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                        c.b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                        q.forEach(c.b::addProperty);
                        H h = auth.get(path);
                        if (h != null) {
                            c.key = c.s("session_key");
                            c.u = c.key == null ? null : sessions.get(c.key);
                            if (c.u == null) throw new Fail(401, "请先登录");
                            c.u.seen = System.currentTimeMillis();
                        } else if ((h = open.get(path)) == null) throw new Fail(404, "接口不存在");
                        data = h.run(c);
                    }
                } catch (Fail f) {
                    code = f.code; msg = f.getMessage(); data = f.data; c.next = null;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 400; msg = "请求有误"; data = null; c.next = null;
                }
                Map<String, Object> meta = m("code", code, "error_message", msg, "next_url", c.next);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, gson.toJson(m("meta", meta, "data", data == null ? new JsonObject() : data)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void send(HttpExchange ex, byte[] out) throws java.io.IOException {
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int e = p.indexOf('=');
            if (e > 0) q.put(URLDecoder.decode(p.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(e + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object upload(Map<String, String> q, byte[] in, String type) {
        User u = uploadTokens.remove(String.valueOf(q.get("token")));
        if (u == null) throw new Fail(401, "上传凭证无效");
        if (in.length == 0) throw new Fail(400, "文件为空");
        String name = q.getOrDefault("name", ""), ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        String key = u.id + "-" + hex(8) + ext.replaceAll("[^.a-z0-9]", "");
        files.put(key, in);
        fileTypes.put(key, type != null && !type.startsWith("application/x-www") ? type : ext.equals(".mp4") ? "video/mp4" : ext.equals(".png") ? "image/png" : "image/jpeg");
        return m("url", url() + "/files/" + key);
    }

    private void routes() {
        open.put("/api/v1/misc/config", c -> {
            if (release == null || release.get("version").getAsString().equals(c.version)) return config;
            JsonObject o = config.deepCopy();
            o.add("upgrade", release);
            return o;
        });
        open.put("/api/v1/auth/sendCode", c -> {
            String n = phone(c.req("number"));
            if (!n.matches("\\d{5,15}")) throw new Fail(400, "手机号格式不正确");
            String code = String.format("%04d", rnd.nextInt(10000));
            lastCodes.put(n, code);
            codeTimes.put(n, System.currentTimeMillis());
            System.out.println("[SMS] +" + Objects.requireNonNullElse(c.s("calling_code"), "86") + " " + n + " 验证码: " + code);
            return null;
        });
        open.put("/api/v1/auth/phoneLogin", c -> {
            String n = phone(c.req("number"));
            Long at = codeTimes.get(n);
            if (at == null || System.currentTimeMillis() - at > 300_000 || !c.req("code").equals(lastCodes.get(n)))
                throw new Fail(403, "验证码错误或已过期");
            codeTimes.remove(n);
            return login(n);
        });
        open.put("/api/v1/auth/phoneLoginUseUVerify", c -> {
            String t = c.req("token");
            if (!t.startsWith("uverify:") || !phone(t.substring(8)).matches("\\d{5,15}")) throw new Fail(403, "一键登录token无效");
            return login(phone(t.substring(8)));
        });
        auth.put("/api/v1/auth/logout", c -> { sessions.remove(c.key); return null; });
        auth.put("/api/v1/user/me", c -> m("me", view(c.u, c.u), "session_key", c.key));
        auth.put("/api/v1/user/update", this::update);
        auth.put("/api/v1/user/addAlbum", c -> {
            Media md = new Media();
            md.url = c.req("url");
            md.type = c.i("url_type", -1);
            if (!Set.of(0, 2, 3, 5).contains(md.type)) throw new Fail(400, "不支持的类型");
            if (c.u.album.size() >= 9) throw new Fail(403, "最多上传9张照片");
            md.id = nextMedia++;
            c.u.album.add(md);
            return media(c.u, md);
        });
        auth.put("/api/v1/user/delAlbum", c -> {
            String id = c.req("media_id");
            if (!c.u.album.removeIf(md -> String.valueOf(md.id).equals(id))) throw new Fail(404, "照片不存在");
            return null;
        });
        auth.put("/api/v1/friend/viewMedia", c -> {
            String id = c.req("media_id");
            Media md = users.values().stream().flatMap(t -> t.album.stream()).filter(x -> String.valueOf(x.id).equals(id))
                    .findFirst().orElseThrow(() -> new Fail(404, "照片不存在"));
            if ((md.type == 2 || md.type == 5) && !md.seenBy.add(c.u.id)) throw new Fail(403, "已焚毁");
            return null;
        });
        auth.put("/api/v1/user/syncGetuiCid", c -> { c.u.cid = c.req("cid") + "@" + c.s("p"); return null; });
        auth.put("/api/v1/misc/fixWechat", c -> { c.u.wx = c.req("wx"); return null; });
        auth.put("/api/v1/im/timSign", c -> m("sign", sha("tim:" + c.u.id + ":" + secret)));
        auth.put("/api/v1/qiniu/getUploadToken", c -> {
            // Random hex good for one upload to this server, unlike a Qiniu upload token, which is
            // a signed policy used with Qiniu's own upload hosts.
            String t = hex(16);
            uploadTokens.put(t, c.u);
            return m("token", t, "upload_url", url() + "/upload?token=" + t);
        });
        auth.put("/api/v1/misc/getCertFeedBack", c -> c.u.gender == 2 && c.u.cert != 2 ? m("cert_level", c.u.cert, "message", "请完成真人认证") : m());
        auth.put("/api/v1/misc/feedback", c -> {
            feedbacks.add(m("user", c.u.id, "type", c.req("report_type"), "desc", c.s("desc"), "imgs", c.b.get("imgs"),
                    "reported", c.s("reported_user_id"), "time", now()));
            return null;
        });
        auth.put("/api/v1/share/inviteUrl", c -> m("url", shareLink(c.u)));
        auth.put("/api/v1/misc/getSharedLink", c -> m("icon", rules.get("share_icon"), "link", shareLink(c.u)));
        auth.put("/api/v1/order/products", c -> products("vip_products"));
        auth.put("/api/v1/order/diamondProducts", c -> products("diamond_products"));
        auth.put("/api/v1/order/create", this::order);
        for (String[] p : new String[][]{{"/api/v2/index/nearby", "0"}, {"/api/v1/index/nearbyDist", "1"},
                {"/api/v2/index/VIPUsers", "2"}, {"/api/v2/index/girlUsers", "3"}, {"/api/v3/index/newUsers", "4"}})
            auth.put(p[0], c -> userList(c, Integer.parseInt(p[1])));
        auth.put("/api/v1/friend/view", c -> {
            User t = target(c, "user_id");
            if (t != c.u) {
                Set<Integer> seen = used(c.u, "view");
                if (limitedViews(c.u) && !seen.contains(t.id) && seen.size() >= rules.get("view_limit").getAsInt())
                    throw new Fail(1, "今日查看次数已用完，开通VIP可无限查看");
                seen.add(t.id);
                if (!c.u.invisible) visits.add(act(c.u, t, null));
            }
            return m("user", view(c.u, t), "permission", permission(c.u));
        });
        auth.put("/api/v1/friend/viewBasic", c -> m("user", view(c.u, target(c, "user_id")), "permission", permission(c.u)));
        auth.put("/api/v1/friend/like", c -> {
            User t = target(c, "user_id");
            if (t == c.u) throw new Fail(403, "不能喜欢自己");
            if (c.u.likes.remove(t.id) == null) c.u.likes.put(t.id, System.currentTimeMillis());
            return m("is_favorite", c.u.likes.containsKey(t.id));
        });
        auth.put("/api/v1/friend/likeList", c -> m("users", c.page(rev(c.u.likes.keySet()), id -> m("user", view(c.u, users.get(id))))));
        auth.put("/api/v1/friend/likeMeList", c -> m("users", c.page(others(c.u).filter(t -> t.likes.containsKey(c.u.id))
                .sorted(Comparator.comparing((User t) -> -t.likes.get(c.u.id))).collect(Collectors.toList()), t -> m("from_user", view(c.u, t)))));
        auth.put("/api/v1/friend/block", c -> {
            User t = target(c, "user_id");
            if (t == c.u) throw new Fail(403, "不能拉黑自己");
            c.u.blocks.add(t.id);
            return null;
        });
        auth.put("/api/v1/friend/unblock", c -> { c.u.blocks.remove(target(c, "user_id").id); return null; });
        auth.put("/api/v1/friend/blackList", c -> m("users", c.page(rev(c.u.blocks), id -> m("user", view(c.u, users.get(id))))));
        auth.put("/api/v1/friend/visitList", c -> {
            Map<Integer, Act> last = new LinkedHashMap<>();
            for (Act v : rev(visits)) if (v.to == c.u.id && !last.containsKey(v.from)) last.put(v.from, v);
            List<User> l = others(c.u).filter(t -> last.containsKey(t.id))
                    .sorted(Comparator.comparing((User t) -> -last.get(t.id).time)).collect(Collectors.toList());
            return m("users", c.page(l, t -> view(c.u, t)));
        });
        auth.put("/api/v1/friend/lastVisit", c -> lastVisit(c.u));
        auth.put("/api/v1/friend/estimate", c -> {
            User t = target(c, "user_id");
            if (t == c.u) throw new Fail(403, "不能评价自己");
            int[] s = new int[4];
            String[] k = {"body_score", "face_score", "humour_score", "patient_score"};
            for (int i = 0; i < 4; i++) if ((s[i] = c.i(k[i], -1)) < 0 || s[i] > 5) throw new Fail(400, "评分须为0-5");
            Act e = act(c.u, t, null);
            e.s = s;
            estimates.remove(c.u.id + ":" + t.id);
            estimates.put(c.u.id + ":" + t.id, e);
            return estimate(List.of(e));
        });
        auth.put("/api/v1/friend/estimateList", c -> m("users", c.page(rev(estimates.values()).stream()
                .filter(e -> e.to == c.u.id).collect(Collectors.toList()), e -> {
            Map<String, Object> m = estimate(List.of(e));
            m.put("to_user", view(c.u, users.get(e.from)));
            return m;
        })));
        auth.put("/api/v2/friend/getWechat", c -> {
            User t = target(c, "user_id");
            if (t.wx.isEmpty()) throw new Fail(2, "对方还没有填写微信");
            if (t != c.u && !c.u.wxOpen.contains(t.id)) spend(c, t, "wx");
            c.u.wxOpen.add(t.id);
            return m("wx", t.wx);
        });
        auth.put("/api/v1/friend/buyTalkChance", c -> {
            User t = target(c, "user_id");
            if (!canTalk(c.u, t)) spend(c, t, "talk");
            c.u.talkOpen.add(t.id);
            return null;
        });
        auth.put("/api/v2/friend/canTalk", c -> {
            String id = c.req("user_id");
            boolean admin = id.startsWith("admin") || config.getAsJsonArray("white_admin_list").contains(new JsonPrimitive(id));
            return m("canTalk", admin || canTalk(c.u, target(c, "user_id")), "permission", permission(c.u));
        });
        auth.put("/api/v1/misc/notify", c -> {
            JsonObject notice = notice(c.u);
            Map<String, Object> r = m("type", 0, "lastVisit", lastVisit(c.u));
            if (notice != null) {
                r.put("type", 1);
                r.put("notify", notice);
            } else if (!c.u.done.contains(hiId())) {
                List<Object> l = others(c.u).filter(t -> t.gender == 3 - c.u.gender && !t.hidden
                                && greetings.stream().noneMatch(g -> g.from == c.u.id && g.to == t.id))
                        .sorted(Comparator.comparing((User t) -> -t.seen)).limit(9).map(t -> view(c.u, t)).collect(Collectors.toList());
                if (!l.isEmpty()) {
                    JsonObject h = rules.getAsJsonObject("say_hi");
                    r.put("type", 2);
                    r.put("notify", m("id", hiId(), "title", h.get("title"), "subTitle", h.get("subTitle"), "button", h.get("button"), "users", l));
                }
            }
            return r;
        });
        auth.put("/api/v1/misc/confirmNotify", c -> { c.u.done.add(c.req("notify_id")); return null; });
        auth.put("/api/v1/friend/sayHi", c -> {
            c.u.done.add(hiId());
            if (c.b.has("notify") && c.b.get("notify").getAsBoolean() && c.b.has("user_ids"))
                for (JsonElement e : c.b.getAsJsonArray("user_ids")) {
                    User t = users.get(num(e.getAsString()));
                    if (t != null && t != c.u && !t.blocks.contains(c.u.id))
                        greetings.add(act(c.u, t, rules.getAsJsonObject("say_hi").get("content").getAsString()));
                }
            return m("type", 0);
        });
        auth.put("/api/v1/friend/sayHiList", c -> m("users", c.page(rev(greetings).stream().filter(g -> g.from == c.u.id)
                .collect(Collectors.toList()), g -> m("to_user", view(c.u, users.get(g.to)), "content", g.text, "created_on", fmt(g.time)))));
        auth.put("/api/v1/moment/add", c -> {
            if (c.u.gender == 1 && c.u.vip == 0) throw new Fail(403, "开通VIP才能发布动态");
            if (c.u.gender != 1 && c.u.cert != 2) throw new Fail(403, "完成真人认证才能发布动态");
            Moment mo = new Moment();
            mo.text = Objects.requireNonNullElse(c.s("text"), "").trim();
            mo.loc = Objects.requireNonNullElse(c.s("loc_desc"), "");
            JsonArray imgs = c.b.has("imgs") && c.b.get("imgs").isJsonArray() ? c.b.getAsJsonArray("imgs") : new JsonArray();
            if (mo.text.isEmpty() && imgs.isEmpty()) throw new Fail(400, "内容不能为空或至少需上传一张图片");
            if (imgs.size() > 9) throw new Fail(400, "最多9张图片");
            for (JsonElement e : imgs) {
                Media md = new Media();
                JsonObject o = e.getAsJsonObject();
                md.url = o.get("url").getAsString();
                md.type = o.has("url_type") ? o.get("url_type").getAsInt() : 0;
                md.id = nextMedia++;
                mo.imgs.add(md);
            }
            mo.id = nextMoment++;
            mo.user = c.u.id;
            mo.time = System.currentTimeMillis();
            mo.hasLoc = c.u.hasLoc; mo.lon = c.u.lon; mo.lat = c.u.lat; mo.city = c.u.city;
            moments.add(mo);
            return m("id", mo.id);
        });
        auth.put("/api/v1/moment/my", c -> momentList(c, mo -> mo.user == c.u.id));
        auth.put("/api/v1/moment/user", c -> {
            User t = target(c, "obj_id");
            return momentList(c, mo -> mo.user == t.id);
        });
        auth.put("/api/v1/moment/search", c -> {
            if (c.s("city_id") != null) {
                String city = c.s("city_id");
                return momentList(c, mo -> city.equals("0") || city.equals(mo.city));
            }
            location(c);
            if (!c.u.hasLoc) return m("moments", List.of());
            double max = rules.get("nearby_km").getAsDouble();
            List<Moment> l = visible(c.u, mo -> mo.hasLoc && km(c.u.lon, c.u.lat, mo.lon, mo.lat) <= max);
            l.sort(Comparator.comparingDouble(mo -> km(c.u.lon, c.u.lat, mo.lon, mo.lat)));
            return m("moments", c.page(l, mo -> moment(c.u, mo)));
        });
        auth.put("/api/v1/moment/like", c -> {
            Moment mo = moment(c);
            if (!mo.likes.remove(c.u.id)) mo.likes.add(c.u.id);
            return m("is_favorite", mo.likes.contains(c.u.id), "received_like_number", mo.likes.size());
        });
        auth.put("/api/v1/moment/delete", c -> {
            Moment mo = moment(c);
            if (mo.user != c.u.id) throw new Fail(403, "只能删除自己的动态");
            mo.gone = true;
            return null;
        });
        auth.put("/api/v2/misc/detectAuth", c -> {
            c.req("img_data");
            if (c.u.avatar.isEmpty()) throw new Fail(403, "请先上传头像");
            c.u.order = "FV" + System.currentTimeMillis() + c.u.id;
            c.u.nonce = hex(16);
            // faceId is random hex and sign a SHA-256 with a per-run secret; WeBank's face SDK
            // expects a faceId issued by WeBank's server and a signature made by its own rules, so
            // no real check can start with these.
            String faceId = hex(16), appId = rules.get("webank_app_id").getAsString();
            return m("faceId", faceId, "licence", rules.get("webank_licence").getAsString(), "nonce", c.u.nonce, "orderNo", c.u.order,
                    "sign", sha(appId + c.u.id + c.u.nonce + faceId + secret), "sourcePhotoType", "2", "userId", "" + c.u.id,
                    "version", "1.0.0", "webankAppId", appId);
        });
        auth.put("/api/v2/misc/getDetectInfo", c -> {
            if (c.u.order == null || !c.u.order.equals(c.req("order_no")) || !c.u.nonce.equals(c.req("nonce")))
                throw new Fail(403, "认证订单不匹配");
            c.u.order = c.u.nonce = null;
            c.u.cert = 2;
            return m("cert_level", c.u.cert);
        });
    }

    private Object login(String phone) {
        User u = byPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.phone = phone;
            u.created = u.seen = System.currentTimeMillis();
            users.put(u.id, u);
            byPhone.put(phone, u);
        }
        String key = hex(16);
        sessions.put(key, u);
        return m("me", view(u, u), "session_key", key);
    }

    private Object update(Ctx c) {
        User u = c.u;
        Fail no = new Fail(403, "开通VIP才能使用该功能", view(u, u));
        if (c.b.has("is_hidden") && c.b.get("is_hidden").getAsBoolean() && u.vip == 0) throw no;
        if (c.b.has("is_protect") && c.b.get("is_protect").getAsBoolean() && u.vip == 0 && config.get("privacy_vip_only").getAsBoolean()) throw no;
        if (c.b.has("is_invisible") && c.b.get("is_invisible").getAsBoolean() && u.vip == 0 && config.get("invisible_vip_only").getAsBoolean()) throw no;
        int g = c.i("gender", u.gender);
        if (g != u.gender && (u.gender != 0 || (g != 1 && g != 2))) throw new Fail(403, "性别不可修改", view(u, u));
        String name = c.s("username");
        if (name != null && (name.trim().isEmpty() || name.trim().length() > 18)) throw new Fail(400, "昵称须为1-18个字符", view(u, u));
        String b = c.s("birthday");
        if (b != null && age(b) < 18) throw new Fail(400, "未满18岁不能使用", view(u, u));
        u.gender = g;
        if (name != null) u.name = name.trim();
        if (b != null) u.birthday = b;
        u.height = c.i("height", u.height);
        u.weight = c.i("weight", u.weight);
        u.avatar = Objects.requireNonNullElse(c.s("avatar_url"), u.avatar);
        u.job = Objects.requireNonNullElse(c.s("job"), u.job);
        u.wx = Objects.requireNonNullElse(c.s("wx"), u.wx);
        u.desc = Objects.requireNonNullElse(c.s("desc"), u.desc);
        if (c.s("invite") != null) u.invite = c.s("invite");
        if (c.b.has("is_hidden")) u.hidden = c.b.get("is_hidden").getAsBoolean();
        if (c.b.has("is_protect")) u.protect = c.b.get("is_protect").getAsBoolean();
        if (c.b.has("is_invisible")) u.invisible = c.b.get("is_invisible").getAsBoolean();
        if (c.b.has("is_sms_notify")) u.sms = c.b.get("is_sms_notify").getAsBoolean();
        return view(u, u);
    }

    private Object order(Ctx c) {
        String type = c.req("product_type"), pid = c.req("product_id"), ch = c.req("pay_channel");
        if (!type.equals("0") && !type.equals("1")) throw new Fail(400, "商品类型有误");
        JsonObject p = null;
        for (JsonElement e : rules.getAsJsonArray(type.equals("0") ? "vip_products" : "diamond_products"))
            if (e.getAsJsonObject().get("id").getAsString().equals(pid)) p = e.getAsJsonObject();
        if (p == null) throw new Fail(404, "商品不存在");
        if (!ch.equals("1") && !ch.equals("4")) throw new Fail(400, "不支持的支付方式");
        String no = "MP" + System.currentTimeMillis() + c.u.id + orders.size(), price = String.format(Locale.ROOT, "%.2f", p.get("price").getAsDouble());
        orders.add(m("order_no", no, "user", c.u.id, "product", pid, "type", type, "channel", ch, "price", price, "paid", false));
        // prepayid is the local order number and sign a SHA-256 with a per-run secret; WeChat Pay
        // expects a prepay id from its own order API and its own parameter signature, so its
        // client will not pay with these.
        String appId = rules.get("wx_app_id").getAsString(), nonce = hex(8), ts = "" + System.currentTimeMillis() / 1000;
        String info = ch.equals("4")
                ? "out_trade_no=" + no + "&total_amount=" + price + "&subject=" + p.get("desc").getAsString()
                : gson.toJson(m("appid", appId, "partnerid", rules.get("wx_mch_id").getAsString(), "prepayid", no,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sha(appId + no + nonce + ts + secret)));
        return m("order", m("pay_info", info));
    }

    private Object products(String list) {
        return m("default", 0, "products", rules.get(list), "pay_list", rules.get("pay_list"), "type", rules.get("pay_type"));
    }

    private Object userList(Ctx c, int kind) {
        User u = c.u;
        boolean here = location(c);
        String city = c.s("city_code"), kw = c.s("keyword");
        double max = rules.get("nearby_km").getAsDouble();
        Stream<User> s = others(u).filter(t -> !t.hidden);
        if (kind == 2) s = s.filter(t -> t.gender == 1 && t.vip > 0);
        else if (kind == 3) s = s.filter(t -> t.gender == 2);
        else s = s.filter(t -> t.gender == 3 - u.gender);
        if (city != null && !city.isEmpty() && !city.equals("0")) s = s.filter(t -> city.equals(t.city));
        else if (here) s = s.filter(t -> t.hasLoc && km(u.lon, u.lat, t.lon, t.lat) <= max);
        if (kw != null && !kw.isEmpty()) s = s.filter(t -> t.name.contains(kw));
        Comparator<User> by = kind == 1 ? Comparator.comparingDouble(t -> dist(u, t) == null ? Double.MAX_VALUE : dist(u, t))
                : kind == 4 ? Comparator.comparing((User t) -> -t.created) : Comparator.comparing((User t) -> -t.seen);
        return m("users", c.page(s.sorted(by).collect(Collectors.toList()), t -> view(u, t)));
    }

    private boolean location(Ctx c) {
        double lon = c.d("longitude"), lat = c.d("latitude");
        if (lon == 0 && lat == 0) return false;
        User u = c.u;
        u.lon = lon; u.lat = lat; u.hasLoc = true; u.city = "";
        double best = rules.get("nearby_km").getAsDouble();
        for (JsonObject city : cities.values()) {
            double d = km(lon, lat, city.get("lng").getAsDouble(), city.get("lat").getAsDouble());
            if (d <= best) { best = d; u.city = city.get("cityCode").getAsString(); }
        }
        return true;
    }

    private Stream<User> others(User u) {
        return users.values().stream().filter(t -> t != u && t.gender != 0 && !t.name.isEmpty()
                && !u.blocks.contains(t.id) && !t.blocks.contains(u.id));
    }

    private User target(Ctx c, String k) {
        User t = users.get(num(c.req(k)));
        if (t == null) throw new Fail(404, "用户不存在");
        return t;
    }

    private Moment moment(Ctx c) {
        int id = num(c.req("obj_id"));
        return moments.stream().filter(mo -> mo.id == id && !mo.gone).findFirst().orElseThrow(() -> new Fail(404, "动态不存在"));
    }

    private List<Moment> visible(User u, java.util.function.Predicate<Moment> p) {
        return rev(moments).stream().filter(mo -> !mo.gone && p.test(mo) && !u.blocks.contains(mo.user)
                && !users.get(mo.user).blocks.contains(u.id)).collect(Collectors.toList());
    }

    private Object momentList(Ctx c, java.util.function.Predicate<Moment> p) {
        return m("moments", c.page(visible(c.u, p), mo -> moment(c.u, mo)));
    }

    private Map<String, Object> moment(User v, Moment mo) {
        User a = users.get(mo.user);
        Double d = v.hasLoc && mo.hasLoc && v != a ? km(v.lon, v.lat, mo.lon, mo.lat) : null;
        return m("id", mo.id, "user", view(v, a), "user_id", a.id, "text", mo.text, "loc_desc", mo.loc, "is_favorite", mo.likes.contains(v.id),
                "city_id", num(mo.city), "dst", d == null ? 0 : d, "dstF", dstF(d), "created_on", fmt(mo.time), "created_on_f", ago(mo.time, "刚刚"),
                "album", mo.imgs.stream().map(md -> media(v, md)).collect(Collectors.toList()), "received_like_number", mo.likes.size());
    }

    private Map<String, Object> view(User v, User t) {
        boolean self = v == t;
        int age = age(t.birthday);
        String cityName = cities.containsKey(t.city) ? cities.get(t.city).get("cityName").getAsString() : "";
        List<String> tags = new ArrayList<>(), images = new ArrayList<>(), videos = new ArrayList<>();
        if (t.gender != 0) tags.add(t.gender == 1 ? "男" : "女");
        if (age > 0) tags.add(age + "岁");
        if (t.height > 0) tags.add(t.height + "cm");
        if (!t.job.isEmpty()) tags.add(t.job);
        for (Media md : t.album) if (md.type == 0) images.add(md.url); else if (md.type == 3) videos.add(md.url);
        Double d = t.protect ? null : dist(v, t);
        List<Act> got = estimates.values().stream().filter(e -> e.to == t.id).collect(Collectors.toList());
        Map<String, Object> m = m("id", "" + t.id, "avatar_url", t.avatar, "username", t.name, "gender", t.gender, "birthday", t.birthday,
                "birthday_f", age > 0 ? age + "岁" : "", "age", age, "height", t.height, "weight", t.weight, "job", t.job,
                "city", t.city, "city_name", cityName, "city_f", cityName, "like_number", t.likes.size(),
                "received_like_number", users.values().stream().filter(x -> x.likes.containsKey(t.id)).count(),
                "dst", d == null ? 0 : d, "dstF", dstF(d), "cert_level", t.cert, "vip_level", t.vip, "tags", tags, "desc", t.desc,
                "images", images, "videos", videos, "album", t.album.stream().map(md -> media(v, md)).collect(Collectors.toList()),
                "hidden_wx", t.wx.isEmpty() ? "" : t.wx.substring(0, Math.min(2, t.wx.length())) + "******",
                "wx", self || v.wxOpen.contains(t.id) ? t.wx : "", "received_estimate", estimate(got),
                "is_favorite", v.likes.containsKey(t.id), "estimate_status", !self && !estimates.containsKey(v.id + ":" + t.id) ? 1 : 0,
                "last_seen_on", fmt(t.seen), "last_seen_on_f", t.invisible ? "" : ago(t.seen, "在线"), "last_timestamp", t.seen / 1000);
        if (self) {
            m.putAll(m("phone_number", t.phone, "diamond", t.diamond, "my_album", m.get("album"), "is_hidden", t.hidden,
                    "is_protect", t.protect, "is_invisible", t.invisible, "is_sms_notify", t.sms));
        }
        return m;
    }

    private Map<String, Object> media(User v, Media md) {
        return m("id", md.id, "url", md.url, "cover_img", md.url, "url_type", md.type, "state", md.seenBy.contains(v.id) ? 1 : 0,
                "left_tip", md.type == 2 || md.type == 5 ? "阅后即焚" : "");
    }

    private Map<String, Object> estimate(List<Act> l) {
        double[] s = new double[4];
        for (Act e : l) for (int i = 0; i < 4; i++) s[i] += e.s[i] / (double) l.size();
        long t = l.stream().mapToLong(e -> e.time).max().orElse(0);
        return m("body_score", s[0], "face_score", s[1], "humour_score", s[2], "patient_score", s[3], "total", l.size(),
                "updated_on", t == 0 ? "" : fmt(t).replace(' ', 'T'));
    }

    private Object lastVisit(User u) {
        for (Act v : rev(visits)) {
            User f = users.get(v.from);
            if (v.to == u.id && !u.blocks.contains(f.id))
                return m("title", "最近来访", "subTitle", f.name + "看过你", "time", v.time / 1000.0, "created_on_f", ago(v.time, "刚刚"), "user", view(u, f));
        }
        return null;
    }

    private JsonObject notice(User u) {
        for (JsonElement e : rules.getAsJsonArray("notices"))
            if (!u.done.contains(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private Object permission(User u) {
        int wx = u.vip > 0 ? rules.get("vip_wx").getAsInt() : 0, talk = u.vip > 0 ? rules.get("vip_talk").getAsInt() : 0;
        return m("wx_total", wx, "wx_remain", Math.max(0, wx - used(u, "wx").size()), "talk_total", talk,
                "talk_remain", Math.max(0, talk - used(u, "talk").size()),
                "view_remain", limitedViews(u) ? Math.max(0, rules.get("view_limit").getAsInt() - used(u, "view").size()) : -1);
    }

    private void spend(Ctx c, User t, String kind) {
        if ("1".equals(c.s("use_diamond"))) {
            int cost = rules.get(kind + "_cost").getAsInt();
            if (c.u.diamond < cost) throw new Fail(403, "钻石不足");
            c.u.diamond -= cost;
        } else {
            if (c.u.vip == 0) throw new Fail(403, "开通VIP可使用特权");
            Set<Integer> s = used(c.u, kind);
            if (s.size() >= rules.get("vip_" + kind).getAsInt()) throw new Fail(403, "今日VIP特权次数已用完");
            s.add(t.id);
        }
    }

    private boolean canTalk(User u, User t) {
        return !t.blocks.contains(u.id) && (t == u || u.gender == 2 || u.talkOpen.contains(t.id) || t.talkOpen.contains(u.id)
                || greetings.stream().anyMatch(g -> g.from == t.id && g.to == u.id));
    }

    private static boolean limitedViews(User u) { return u.gender == 1 && u.vip == 0; }

    private static Set<Integer> used(User u, String kind) { return u.used.computeIfAbsent(LocalDate.now() + kind, k -> new HashSet<>()); }

    private static String hiId() { return "hi-" + LocalDate.now(); }

    private String shareLink(User u) { return rules.get("share_link").getAsString().replace("{uid}", "" + u.id); }

    private static Act act(User from, User to, String text) {
        Act a = new Act();
        a.from = from.id; a.to = to.id; a.text = text; a.time = System.currentTimeMillis();
        return a;
    }

    private static Double dist(User v, User t) { return v != t && v.hasLoc && t.hasLoc ? km(v.lon, v.lat, t.lon, t.lat) : null; }

    private static double km(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String dstF(Double d) { return d == null ? "" : d < 1 ? Math.max(10, Math.round(d * 100) * 10) + "m" : String.format("%.1fkm", d); }

    private static String ago(long t, String first) {
        long s = (System.currentTimeMillis() - t) / 1000;
        return s < 300 ? first : s < 3600 ? s / 60 + "分钟前" : s < 86400 ? s / 3600 + "小时前" : s / 86400 + "天前";
    }

    private static int age(String birthday) {
        try { return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears(); } catch (Exception e) { return 0; }
    }

    private static String fmt(long t) { return FMT.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault())); }

    private static String now() { return fmt(System.currentTimeMillis()); }

    private static String phone(String n) { return n.trim().replaceFirst("^\\+86", "").replaceAll("[\\s-]", ""); }

    private static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }

    private static <T> List<T> rev(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
