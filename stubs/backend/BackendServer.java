// Stand-in for the app's backend (the server behind net/ApiService.kt, which can't be had here):
// a small HTTP server on a free 127.0.0.1 port, answering the endpoints the app calls from the state
// in Store. The app reaches it only through the system property api.base.url, set by start().
// Voice calls (RTM) are open for an account whose "open_agora" is 1, gifts in calls where "open_gift"
// is 1 (no seed account has either).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static BackendServer running;
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;
    /** Paths answered without a logged-in token. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/regist", "/login", "/activate",
            "/system/city/strategy", "/buriedpoint_logs", "/spectator/rongYun/getUserInfos.do"));

    private final HttpServer server;
    private final Store store = new Store();
    private final Map<String, Handler> api = new HashMap<>();

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** One request: its form fields, the JSON it carries (jsonData or body), its files and caller. */
    static final class Req {
        final Map<String, String> form = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
        JsonObject user;

        String param(String k) {
            JsonElement e = json.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return form.get(k);
        }

        long longParam(String k, long def) {
            try {
                return Long.parseLong(param(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        int intParam(String k, int def) {
            return (int) longParam(k, def);
        }

        long me() {
            return user.get("user_id").getAsLong();
        }
    }

    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ImRelay.register(running);
            RtmRelay.register(running);
            System.setProperty("api.base.url", running.baseUrl());
        }
        return running;
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.createContext("/files/", this::serveFile);
        server.createContext("/payorder/", ex -> {
            String no = ex.getRequestURI().getPath().substring("/payorder/".length());
            send(ex, 200, "text/plain", ("Order " + no + ": " + (store.isPaid(no) ? "paid" : "unpaid")).getBytes(StandardCharsets.UTF_8));
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        routes();
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, HttpHandler h) {
        server.createContext(path, h);
    }

    public Store store() {
        return store;
    }

    // ---- plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        int code = 200;
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replace(" ", "").replaceAll("/+", "/");
            Req r = parse(ex);
            Handler h = api.get(path);
            if (h == null) {
                code = 404;
                out = fail(404, "no endpoint " + path);
            } else {
                String token = r.param("token") != null ? r.param("token") : ex.getRequestHeaders().getFirst("token");
                r.user = token == null ? null : store.userByToken(token);
                out = r.user == null && !PUBLIC.contains(path) ? fail(-100, "Please log in again") : h.handle(r);
            }
        } catch (Exception e) {
            out = fail(500, String.valueOf(e));
        }
        if (!out.has("ret")) out.addProperty("ret", 0);
        if (!out.has("msg")) out.addProperty("msg", "");
        send(ex, code, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] file = store.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        if (file == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "application/octet-stream", file);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.form);
        if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        else if (type.contains("json")) r.json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        else form(new String(body, StandardCharsets.UTF_8), r.form);
        if (r.form.containsKey("jsonData")) r.json = GSON.fromJson(r.form.get("jsonData"), JsonObject.class);
        if (r.json == null) r.json = new JsonObject();
        return r;
    }

    /** A relay request's url-encoded form. */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), m);
        return m;
    }

    /** Answers a relay request with JSON. */
    static void reply(HttpExchange ex, JsonObject out) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int p = indexOf(body, delim, 0);
        while (p >= 0) {
            int start = p + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                r.files.put(name, content);
                r.fileNames.put(name, file);
            } else r.form.put(name, new String(content, StandardCharsets.UTF_8));
            p = next;
        }
    }

    private static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject fail(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---- helpers on the data ----

    private String saveFile(Req r, String part) {
        byte[] b = r.files.get(part);
        if (b == null) throw new IllegalArgumentException("missing file part " + part);
        String name = store.newId() + "_" + r.fileNames.get(part).replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(name, b);
        return name;
    }

    String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private static int ageOf(String birthday, int def) {
        Matcher m = Pattern.compile("(\\d{4})").matcher(birthday == null ? "" : birthday);
        return m.find() ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(m.group(1)) : def;
    }

    private static double distance(JsonObject a, JsonObject b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(a.get("latitude").getAsString())), la2 = Math.toRadians(Double.parseDouble(b.get("latitude").getAsString()));
            double dl = Math.toRadians(Double.parseDouble(a.get("longitude").getAsString()) - Double.parseDouble(b.get("longitude").getAsString()));
            return 6371000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A user as others see it: no secrets, with distance and greeting state from the viewer. */
    private JsonObject pub(JsonObject u, JsonObject viewer) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"token", "rctoken", "password", "rtm_token", "phone", "email", "imei"}) o.remove(k);
        long id = u.get("user_id").getAsLong(), me = viewer.get("user_id").getAsLong();
        boolean greeted = store.greeted(me, id);
        o.addProperty("head_url_src", u.get("head_url").getAsString());
        o.addProperty("head_url_source", u.get("head_url").getAsString());
        o.addProperty("distance", distance(u, viewer));
        o.addProperty("hello_step", greeted ? 0 : 1);
        o.addProperty("hello_status", greeted ? 1 : 0);
        return o;
    }

    private JsonObject login(JsonObject u) {
        JsonObject user = new JsonObject();
        for (String k : new String[]{"name", "user_id", "head_url", "vip_level", "latitude", "longitude", "city", "sex"}) user.add(k, u.get(k));
        return obj("token", u.get("token"), "rctoken", u.get("rctoken"), "user", user);
    }

    private void setFrom(Req r, JsonObject u, String... keys) {
        for (String k : keys) {
            String v = r.param(k);
            if (v != null) u.addProperty(k, v);
        }
    }

    private void setIntsFrom(Req r, JsonObject u, String... keys) {
        for (String k : keys) if (r.param(k) != null) u.addProperty(k, r.intParam(k, 0));
    }

    private JsonObject dynamic(JsonObject s, JsonObject viewer) {
        JsonObject d = s.deepCopy();
        JsonArray zans = d.remove("zans").getAsJsonArray(), zanList = new JsonArray();
        for (JsonElement z : zans) {
            JsonObject u = store.userById(z.getAsLong());
            zanList.add(obj("user_id", z, "name", u.get("name"), "head_url", u.get("head_url")));
        }
        d.add("zan_list", zanList);
        d.addProperty("zan_no", zans.size());
        d.addProperty("is_zan", zans.contains(viewer.get("user_id")));
        d.addProperty("comment_no", d.getAsJsonArray("comments").size());
        d.add("user", pub(store.userById(s.get("user_id").getAsLong()), viewer));
        return d;
    }

    private static void page(List<JsonObject> all, int page, int size, JsonObject out, String key) {
        int from = Math.min(all.size(), Math.max(0, page - 1) * size), to = Math.min(all.size(), from + size);
        JsonArray a = new JsonArray();
        for (JsonObject o : all.subList(from, to)) a.add(o);
        out.add(key, a);
        out.addProperty("has_next", to < all.size());
    }

    private JsonObject tag(String list, long id) {
        for (JsonElement e : store.config.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new IllegalArgumentException("no item " + id + " in " + list);
    }

    private JsonObject order(Req r, String kind, JsonObject tag) {
        String no = store.newOrder(r.me(), kind, tag).get("out_trade_no").getAsString();
        JsonObject data = obj("outTradeNo", no, "payOrderUrl", baseUrl() + "payorder/" + no);
        return obj("outTradeNo", no, "out_trade_no", no, "data", data);
    }

    private JsonObject orderState(String no) {
        return obj("stat", store.isPaid(no) ? 1 : 0);
    }

    private JsonObject greet(Req r) {
        long to = r.longParam("hello_userid", -1);
        if (store.userById(to) == null) return fail(1, "No such user");
        int op = r.intParam("op_type", 1), step = r.intParam("hello_step", 1);
        JsonArray texts = store.config.getAsJsonArray("greetings");
        String text = texts.get((int) Math.floorMod(op == 1 ? step - 1 : r.longParam("a_id", 0), texts.size())).getAsString();
        synchronized (store) {
            store.greetings.add(obj("from", r.me(), "to", to, "op_type", op, "hello_step", step, "a_id", r.longParam("a_id", 0),
                    "strategy_type", r.intParam("strategy_type", 0), "time", System.currentTimeMillis()));
        }
        String extra = obj("extratype", op == 1 ? "sayhello" : "replyhello", "hello_step", step).toString();
        return obj("hello_step", step, "next_step", step + 1, "hello_content", text, "content_extra", extra);
    }

    private List<JsonObject> people(Req r) {
        long me = r.me();
        int type = r.intParam("queryType", -1), sex = r.intParam("sex", -1);
        String city = r.param("query_city");
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        synchronized (store) {
            if (type == 2) for (int i = store.looks.size() - 1; i >= 0; i--) {
                if (store.looks.get(i)[1] == me) ids.add(store.looks.get(i)[0]);
            }
            else if (type == 1) for (int i = store.greetings.size() - 1; i >= 0; i--) {
                JsonObject g = store.greetings.get(i);
                if (g.get("to").getAsLong() == me && g.get("op_type").getAsInt() == 1) ids.add(g.get("from").getAsLong());
            }
            else for (JsonObject u : store.users.values()) {
                boolean sexOk = sex != 0 && sex != 1 || u.get("sex").getAsInt() == sex;
                boolean cityOk = city == null || city.isEmpty() || city.equals(u.get("city").getAsString());
                if (sexOk && cityOk && !u.has("hidden")) ids.add(u.get("user_id").getAsLong());
            }
        }
        ids.remove(me);
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) out.add(pub(store.userById(id), r.user));
        return out;
    }

    private JsonObject signLog(long me) {
        TreeMap<Integer, Integer> log = store.signLog.computeIfAbsent(me, k -> new TreeMap<>());
        JsonArray rewards = store.config.getAsJsonArray("sign_rewards"), days = new JsonArray();
        int today = today(), month = today / 100 * 100, last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day not signed offers what /daysign would give on it: the streak before today, plus the days after today.
        int from = streak(log, today) - (log.containsKey(today) ? 1 : 0) - today % 100;
        for (int d = 1; d <= last; d++) {
            Integer got = log.get(month + d);
            days.add(obj("giftkind", 1, "giftnum", got != null ? got : rewards.get(Math.floorMod(from + d, rewards.size())).getAsInt(),
                    "is_sign", got != null ? 1 : 0, "is_today", month + d == today));
        }
        return obj("sign_num", streak(log, today), "log", days);
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int streak(TreeMap<Integer, Integer> log, int today) {
        Calendar c = Calendar.getInstance();
        if (!log.containsKey(today)) c.add(Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        while (log.containsKey(Integer.parseInt(f.format(c.getTime())))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    // ---- endpoints ----

    private void routes() {
        api.put("/regist", r -> {
            JsonObject u = new JsonObject();
            long id = store.newId();
            u.addProperty("user_id", id);
            String name = r.param("user_name");
            u.addProperty("name", name == null || name.isEmpty() ? "User" + id : name);
            u.addProperty("sex", r.intParam("sex", 1));
            setFrom(r, u, "birthday", "latitude", "longitude", "province", "city", "district", "country", "imei");
            u.addProperty("age", ageOf(r.param("birthday"), 18));
            u.addProperty("token", UUID.randomUUID().toString());
            u.addProperty("rctoken", "rc-" + UUID.randomUUID());
            store.addUser(u);
            return login(u);
        });
        api.put("/login", r -> {
            String name = r.param("login_name"), pwd = r.param("password");
            synchronized (store) {
                for (JsonObject u : store.users.values()) {
                    boolean account = u.get("user_id").getAsString().equals(name) || u.get("phone").getAsString().equals(name);
                    if (account && u.has("password") && u.get("password").getAsString().equals(pwd)) {
                        setFrom(r, u, "latitude", "longitude", "province", "city", "district");
                        return login(u);
                    }
                }
            }
            return fail(1, "Wrong account or password");
        });
        api.put("/activate", r -> r.param("imei") == null ? fail(1, "imei missing") : new JsonObject());
        api.put("/system/city/strategy", r -> new JsonObject());
        api.put("/buriedpoint_logs", r -> {
            synchronized (store) {
                store.buryPoints.add(r.json);
            }
            return new JsonObject();
        });
        api.put("/spectator/rongYun/getUserInfos.do", r -> {
            JsonObject u = store.userById(r.longParam("userId", -1));
            if (u == null) u = store.userById(Long.parseLong("0" + String.valueOf(r.param("userId")).replaceAll("\\D", "")));
            if (u == null) return obj("errcode", 1, "errmsg", "no such user");
            return obj("errcode", 0, "errmsg", "", "result", obj("id", u.get("user_id").getAsString(), "ry_id", u.get("user_id").getAsString(),
                    "nickname", u.get("name"), "mini_avatar", u.get("head_url"), "live_id", "", "live_status", "0", "silvers", "0"));
        });
        api.put("/mydataconfig", r -> {
            Integer signed;
            synchronized (store) {
                signed = store.signLog.computeIfAbsent(r.me(), k -> new TreeMap<>()).get(today());
            }
            return obj("user_id", r.me(), "fcoin", r.user.get("fcoin"), "stamp", r.user.get("stamp"), "vip_level", r.user.get("vip_level"), "rctoken", r.user.get("rctoken"),
                    "is_open_log", r.user.get("is_open_log"), "log_start", r.user.get("log_start"), "log_time", r.user.get("log_time"),
                    "open_agora", r.user.get("open_agora"), "open_gift", r.user.get("open_gift"), "agora_account", String.valueOf(r.me()),
                    "is_sign", signed != null ? 1 : 0, "reward_coin", signed != null ? signed : 0, "vip_end_time",
                    r.user.has("vip_end") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.user.get("vip_end").getAsLong())) : null,
                    "save_email", r.user.get("email").getAsString().isEmpty() ? 0 : 1, "service_number", store.config.get("service_number"),
                    "talk_pay_fcoin", store.config.get("talk_pay_fcoin"), "talk_pay_time_unit", store.config.get("talk_pay_time_unit"));
        });
        api.put("/refreshMoney", r -> obj("fcoin", r.user.get("fcoin"), "stamp", r.user.get("stamp")));
        api.put("/viewUserInfo", r -> {
            JsonObject p = store.userById(r.longParam("person_id", -1));
            if (p == null) return fail(1, "No such user");
            JsonArray pics = new JsonArray();
            for (JsonObject ph : store.photosOf(p.get("user_id").getAsLong())) pics.add(obj("pic_id", ph.get("pic_id"), "img_url", ph.get("url")));
            synchronized (store) {
                if (p != r.user) store.looks.add(new long[]{r.me(), p.get("user_id").getAsLong(), System.currentTimeMillis()});
            }
            return obj("user", pub(p, r.user), "pic", pics);
        });
        api.put("/activeperson", r -> {
            JsonObject out = new JsonObject();
            page(people(r), r.intParam("time_mark", 1), PAGE_SIZE, out, "persons");
            return out;
        });
        api.put("/sayhello", this::greet);
        api.put("/refusedvideo_sayhello", r -> {
            synchronized (store) {
                store.callStates.add(obj("user_id", r.me(), "refused", r.param("rbtuser_id")));
            }
            return new JsonObject();
        });
        api.put("/talk", r -> {
            JsonObject p = store.userById(r.longParam("person_id", -1));
            if (p == null) return fail(1, "No such user");
            long a = r.me(), b = p.get("user_id").getAsLong();
            return obj("agora_operation", 1, "agora_user_account", String.valueOf(a), "agora_person_account", String.valueOf(b),
                    "agora_channel", "call_" + Math.min(a, b) + "_" + Math.max(a, b) + "_" + store.newId());
        });
        api.put("/agora/state", r -> {
            JsonObject s = r.json.deepCopy();
            s.addProperty("user_id", r.me());
            synchronized (store) {
                store.callStates.add(s);
            }
            return new JsonObject();
        });
        api.put("/agora/getRTMToken", r -> {
            String t = "rtm-" + r.param("agora_id") + "-" + UUID.randomUUID();
            r.user.addProperty("rtm_token", t);
            return obj("rtmToken", t);
        });
        api.put("/getRongUserInfo", r -> {
            JsonObject p = store.userById(r.longParam("person_id", -1));
            return p == null ? fail(1, "No such user") : obj("person", obj("name", p.get("name"), "head_url", p.get("head_url")));
        });
        api.put("/cashout/mymobile", r -> obj("bound_phone_number", r.user.get("phone")));
        api.put("/uploadGeo", r -> {
            setFrom(r, r.user, "latitude", "longitude", "province", "city", "district");
            return new JsonObject();
        });
        api.put("/updUserInfo", r -> {
            JsonObject u = r.user;
            if (r.param("user_name") != null) u.addProperty("name", r.param("user_name"));
            setFrom(r, u, "birthday", "signature", "job", "province", "city", "hobby", "date_address");
            setIntsFrom(r, u, "sex", "emotional_state", "temperament", "height", "weight");
            if (r.param("birthday") != null) u.addProperty("age", ageOf(r.param("birthday"), u.get("age").getAsInt()));
            return obj("user", obj("name", u.get("name"), "age", u.get("age"), "head_url", u.get("head_url")));
        });
        api.put("/uploadHeadPortrait", r -> {
            String url = fileUrl(saveFile(r, "myFile"));
            r.user.addProperty("head_url", url);
            return obj("url", url);
        });
        api.put("/dynamic/dynamic_POV", r -> {
            String name = saveFile(r, "myFile"), url = fileUrl(name);
            // syncImage (the only upload sending cutposition) puts the photo in the user's album.
            if (r.param("cutposition") != null) synchronized (store) {
                store.photos.add(obj("pic_id", store.newId(), "user_id", r.me(), "url", url, "file_name", name));
            }
            return obj("video_pic", obj("file_name", name, "img_url", url));
        });
        api.put("/myPhotoAndVideo", r -> {
            JsonArray pics = new JsonArray();
            for (JsonObject ph : store.photosOf(r.longParam("person_id", r.me())))
                pics.add(obj("pic_id", ph.get("pic_id"), "url", ph.get("url"), "img_url", ph.get("url")));
            return obj("pic", pics);
        });
        api.put("/delVideoOrPhoto", r -> {
            Set<Long> ids = new HashSet<>();
            for (JsonElement e : r.json.getAsJsonArray("pic_id")) ids.add(e.getAsLong());
            synchronized (store) {
                store.photos.removeIf(p -> p.get("user_id").getAsLong() == r.me() && ids.contains(p.get("pic_id").getAsLong()));
            }
            return new JsonObject();
        });
        api.put("/home_dynamic", r -> {
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject s : store.statuses) all.add(dynamic(s, r.user));
            }
            JsonObject out = new JsonObject();
            page(all, r.intParam("page", 1), r.intParam("size", PAGE_SIZE), out, "dynamic");
            return out;
        });
        api.put("/dynamic/dynamic_detail", r -> {
            JsonObject s = store.status(r.longParam("dynamic_id", -1));
            return s == null ? fail(1, "No such status") : obj("dynamic", dynamic(s, r.user));
        });
        api.put("/dynamic/dynamic_publish", r -> {
            JsonArray files = new JsonArray();
            if (r.json.has("img_file_list")) for (JsonElement e : r.json.getAsJsonArray("img_file_list")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("img_url", fileUrl(f.get("file_name").getAsString()));
                files.add(f);
            }
            String img = r.param("file_name") != null ? fileUrl(r.param("file_name")) : files.size() > 0 ? files.get(0).getAsJsonObject().get("img_url").getAsString() : "";
            JsonObject s;
            synchronized (store) {
                s = store.addStatus(r.me(), String.valueOf(r.param("content")), r.intParam("type", 0), img, files);
                if (r.intParam("sync", 0) == 1) for (JsonElement e : files) {
                    JsonObject f = e.getAsJsonObject();
                    boolean had = false;
                    for (JsonObject p : store.photosOf(r.me())) had |= p.get("file_name").equals(f.get("file_name"));
                    if (!had) store.photos.add(obj("pic_id", store.newId(), "user_id", r.me(), "url", f.get("img_url"), "file_name", f.get("file_name")));
                }
            }
            return obj("dynamic_id", s.get("dynamic_id"));
        });
        api.put("/dynamic/dynamic_zan", r -> {
            JsonObject s = store.status(r.longParam("dynamic_id", -1));
            if (s == null) return fail(1, "No such status");
            synchronized (store) {
                JsonArray zans = s.getAsJsonArray("zans");
                if (!zans.contains(r.user.get("user_id"))) zans.add(r.me());
            }
            return new JsonObject();
        });
        api.put("/dynamic/dynamic_comment", r -> {
            JsonObject s = store.status(r.longParam("dynamic_id", -1));
            if (s == null) return fail(1, "No such status");
            synchronized (store) {
                s.getAsJsonArray("comments").add(obj("comment_id", store.newId(), "user_id", r.me(), "name", r.user.get("name"),
                        "content", r.param("content"), "back_user_id", r.param("back_user_id")));
            }
            return new JsonObject();
        });
        api.put("/daysign", r -> {
            synchronized (store) {
                TreeMap<Integer, Integer> log = store.signLog.computeIfAbsent(r.me(), k -> new TreeMap<>());
                int today = today();
                if (log.containsKey(today)) return fail(1, "Already signed in today");
                JsonArray rewards = store.config.getAsJsonArray("sign_rewards");
                int coins = rewards.get(streak(log, today) % rewards.size()).getAsInt();
                log.put(today, coins);
                r.user.addProperty("fcoin", r.user.get("fcoin").getAsDouble() + coins);
                return obj("ddate", today, "gift", obj("giftkind", 1, "giftname", "coin", "giftnum", coins));
            }
        });
        api.put("/daysignlog", r -> {
            synchronized (store) {
                return signLog(r.me());
            }
        });
        api.put("/system/feedback", r -> {
            synchronized (store) {
                store.feedback.add(obj("user_id", r.me(), "content", r.param("content")));
            }
            return new JsonObject();
        });
        api.put("/user/emailSave", r -> {
            // The app sends a phone number ("+91...") under this key.
            if (r.param("email") == null || r.param("email").trim().isEmpty()) return fail(1, "Invalid e-mail");
            r.user.addProperty("email", r.param("email"));
            return new JsonObject();
        });
        api.put("/present/presentConfig", r -> obj("present_list", store.config.get("gifts")));
        api.put("/present/send", r -> {
            JsonObject gift = tag("gifts", r.longParam("present_id", -1));
            synchronized (store) {
                double left = r.user.get("fcoin").getAsDouble() - gift.get("f_coin").getAsDouble();
                if (left < 0) return fail(2, "Not enough coins");
                r.user.addProperty("fcoin", left);
                store.gifts.add(obj("from", r.me(), "to", r.longParam("virtual_id", -1), "present_id", gift.get("id"), "channel", r.param("parttime_agora_channel")));
                return obj("user_fcoin", (int) left);
            }
        });
        api.put("/pay/payTagList", r -> obj("pay_tag", store.config.get("coin_tags"), "rechargemoney_limit", store.config.get("recharge_limit")));
        api.put("/pay/payTagConfig", r -> obj("pay_tag", store.config.get("coin_tags"), "rechargemoney_limit", store.config.get("recharge_limit")));
        api.put("/pay/vipPriceConfig", r -> obj("pay_tag", store.config.get("vip_tags"), "vip_privileges", store.config.get("vip_privileges")));
        api.put("/system/payWay/v2", r -> obj("data", store.config.get("pay_ways")));
        api.put("/pay/stamp_cf", r -> obj("stamp_cf_list", store.config.get("stamp_tags")));
        api.put("/pay/buyvip", r -> {
            JsonObject o = order(r, "vip", tag("vip_tags", r.longParam("pay_tag_id", -1)));
            o.add("orderData", obj("pay_url", o.getAsJsonObject("data").get("payOrderUrl")));
            o.addProperty("use_other_pay", 0);
            return o;
        });
        api.put("/pay/recharge_yb", r -> order(r, "coin", tag("coin_tags", r.longParam("pay_tag_id", -1))));
        api.put("/pay/recharge_stamp", r -> order(r, "stamp", tag("stamp_tags", r.longParam("stamp_id", -1))));
        api.put("/doorder/getOrder", r -> {
            long id = r.longParam("payTagId", -1);
            for (String[] kind : new String[][]{{"coin", "coin_tags"}, {"vip", "vip_tags"}, {"stamp", "stamp_tags"}})
                for (JsonElement e : store.config.getAsJsonArray(kind[1]))
                    if (e.getAsJsonObject().get("id").getAsLong() == id) return order(r, kind[0], e.getAsJsonObject());
            return fail(1, "No such item");
        });
        // Whatever the client claims (resultCode), only Store.markOrderPaid makes an order paid.
        api.put("/googlepay/googlePlayCallbackServlet", r -> orderState(r.param("orderId")));
        api.put("/pay/checkorderstat", r -> orderState(r.param("out_trade_no")));
        api.put("/log/uploadLog", r -> obj("file", fileUrl(saveFile(r, "logFile"))));
    }
}
