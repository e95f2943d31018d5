// Stand-in for the app's backend (no real server can be had here): the in-memory state behind
// BackendServer. Tests and the other stand-ins (IM relay, Agora RTM relay) read and change it here.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class Store {
    /** Accounts by user id; each holds its profile fields plus token, rctoken, fcoin, stamp, vip_level. */
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** Status posts in posting order; each has dynamic_id, user_id, content, zans (user ids), comments. */
    public final List<JsonObject> statuses = new ArrayList<>();
    /** Profile photos: pic_id, user_id, url. */
    public final List<JsonObject> photos = new ArrayList<>();
    /** Greetings and replies: from, to, op_type (1 greet, 2 reply), hello_step, a_id, time. */
    public final List<JsonObject> greetings = new ArrayList<>();
    /** Profile views: viewer, viewed, time. */
    public final List<long[]> looks = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> gifts = new ArrayList<>();
    public final List<JsonObject> buryPoints = new ArrayList<>();
    public final List<JsonObject> callStates = new ArrayList<>();
    /** Per user: signed days (yyyyMMdd) and the coins each gave. */
    public final Map<Long, TreeMap<Integer, Integer>> signLog = new HashMap<>();
    /** Orders by out_trade_no: user_id, kind (coin, vip, stamp), tag (the bought item), paid. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Uploaded files by stored name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Seed configuration: greetings, gifts, coin_tags, vip_tags, stamp_tags, sign_rewards, ... */
    public final JsonObject config;
    private long nextId = 20000;

    Store() {
        File f = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        try {
            config = new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("backend seed " + f.getAbsolutePath(), e);
        }
        for (JsonElement e : config.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            long id = u.get("user_id").getAsLong();
            u.addProperty("token", "seed-token-" + id);
            u.addProperty("rctoken", "seed-rc-" + id);
            addUser(u);
        }
        for (JsonElement e : config.getAsJsonArray("statuses")) {
            JsonObject s = e.getAsJsonObject();
            addStatus(s.get("user_id").getAsLong(), s.get("content").getAsString(), 0, "", new JsonArray());
        }
    }

    synchronized long newId() {
        return nextId++;
    }

    synchronized void addUser(JsonObject u) {
        for (String k : new String[]{"name", "head_url", "city", "province", "district", "signature", "hobby", "job", "date_address", "birthday", "latitude", "longitude", "phone", "email"})
            if (!u.has(k)) u.addProperty(k, "");
        for (String k : new String[]{"sex", "age", "height", "weight", "temperament", "emotional_state", "vip_level", "stamp"})
            if (!u.has(k)) u.addProperty(k, 0);
        if (!u.has("fcoin")) u.addProperty("fcoin", 0.0);
        users.put(u.get("user_id").getAsLong(), u);
    }

    public synchronized JsonObject userById(long id) {
        return users.get(id);
    }

    public synchronized JsonObject userByToken(String token) {
        for (JsonObject u : users.values()) if (u.get("token").getAsString().equals(token)) return u;
        return null;
    }

    public synchronized JsonObject userByRcToken(String rctoken) {
        for (JsonObject u : users.values()) if (u.get("rctoken").getAsString().equals(rctoken)) return u;
        return null;
    }

    synchronized JsonObject addStatus(long userId, String content, int type, String img, JsonArray imgFiles) {
        JsonObject s = new JsonObject();
        s.addProperty("dynamic_id", newId());
        s.addProperty("user_id", userId);
        s.addProperty("content", content);
        s.addProperty("dynamic_type", type);
        s.addProperty("img", img);
        s.add("img_file_list", imgFiles);
        s.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.add("zans", new JsonArray());
        s.add("comments", new JsonArray());
        statuses.add(0, s);
        return s;
    }

    public synchronized JsonObject status(long id) {
        for (JsonObject s : statuses) if (s.get("dynamic_id").getAsLong() == id) return s;
        return null;
    }

    public synchronized List<JsonObject> photosOf(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : photos) if (p.get("user_id").getAsLong() == userId) out.add(p);
        return out;
    }

    /** True once {@code from} has sent {@code to} a greeting (op 1). */
    public synchronized boolean greeted(long from, long to) {
        for (JsonObject g : greetings)
            if (g.get("from").getAsLong() == from && g.get("to").getAsLong() == to && g.get("op_type").getAsInt() == 1) return true;
        return false;
    }

    public synchronized JsonObject newOrder(long userId, String kind, JsonObject tag) {
        JsonObject o = new JsonObject();
        String no = "KO" + newId();
        o.addProperty("out_trade_no", no);
        o.addProperty("user_id", userId);
        o.addProperty("kind", kind);
        o.add("tag", tag);
        o.addProperty("paid", false);
        orders.put(no, o);
        return o;
    }

    public synchronized boolean isPaid(String orderNo) {
        JsonObject o = orderNo == null ? null : orders.get(orderNo);
        return o != null && o.get("paid").getAsBoolean();
    }

    /**
     * The only way an order becomes paid (tests call it). Credits the bought coins, stamps or VIP
     * days to the order's user once.
     */
    public synchronized void markOrderPaid(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (o.get("paid").getAsBoolean()) return;
        o.addProperty("paid", true);
        JsonObject u = users.get(o.get("user_id").getAsLong()), tag = o.getAsJsonObject("tag");
        switch (o.get("kind").getAsString()) {
            case "coin":
                u.addProperty("fcoin", u.get("fcoin").getAsDouble() + tag.get("coins").getAsDouble());
                break;
            case "stamp":
                u.addProperty("stamp", u.get("stamp").getAsInt() + tag.get("stamp").getAsInt());
                break;
            default:
                u.addProperty("vip_level", 1);
                // The days run on from a VIP that has not ended yet, else from now.
                long from = Math.max(System.currentTimeMillis(), u.has("vip_end") ? u.get("vip_end").getAsLong() : 0);
                u.addProperty("vip_end", from + tag.get("days").getAsLong() * 86400000L);
        }
    }
}
