// Stand-in for the RongCloud IM server (not served here), part of the backend stand-in: the IM
// stand-in (io.rong.imkit.RongIM) connects with an account's IM token (rctoken), sends messages
// and polls for those sent to it, and puts files (images, voice) here, all under /stub/im/.
// A test may act as another account through send().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImRelay {
    /** Every relayed message in order; a message's seq is its index + 1. */
    private static final List<JsonObject> messages = new ArrayList<>();

    static void register(BackendServer server) {
        server.route("/stub/im/", ex -> handle(server, ex));
    }

    private static void handle(BackendServer server, HttpExchange ex) throws java.io.IOException {
        Map<String, String> form = BackendServer.form(ex);
        String path = ex.getRequestURI().getPath().substring("/stub/im/".length());
        String token = form.get("token");
        JsonObject user = token == null ? null : server.store().userByRcToken(token);
        JsonObject out = new JsonObject();
        if (user == null) {
            out.addProperty("ret", -100);
        } else {
            String me = user.get("user_id").getAsString();
            out.addProperty("ret", 1);
            switch (path) {
                case "connect":
                    out.addProperty("userId", me);
                    break;
                case "send":
                    JsonObject m = send(me, form.get("targetId"), form.get("type"), form.get("objectName"), form.get("content"));
                    out.addProperty("uid", m.get("uid").getAsString());
                    out.addProperty("sentTime", m.get("sentTime").getAsLong());
                    break;
                case "poll":
                    JsonArray list = new JsonArray();
                    synchronized (ImRelay.class) {
                        for (int i = Integer.parseInt(form.get("after")); i < messages.size(); i++) {
                            if (me.equals(messages.get(i).get("to").getAsString())) list.add(messages.get(i));
                        }
                        out.addProperty("next", messages.size());
                    }
                    out.add("messages", list);
                    break;
                case "upload":
                    String name = "im-" + UUID.randomUUID();
                    synchronized (server.store()) {
                        server.store().files.put(name, Base64.getDecoder().decode(form.get("data")));
                    }
                    out.addProperty("url", server.fileUrl(name));
                    break;
                default:
                    out.addProperty("ret", 404);
            }
        }
        BackendServer.reply(ex, out);
    }

    /** Relays one message from account `from` to `to` (a private chat); content is the body's JSON. */
    public static synchronized JsonObject send(String from, String to, String type, String objectName, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("from", from);
        m.addProperty("to", "private".equals(type) ? to : "");
        m.addProperty("targetId", to);
        m.addProperty("type", type);
        m.addProperty("objectName", objectName);
        m.addProperty("content", content);
        m.addProperty("sentTime", System.currentTimeMillis());
        m.addProperty("uid", UUID.randomUUID().toString());
        messages.add(m);
        return m;
    }

    /** The messages relayed to or from an account, oldest first. */
    public static synchronized List<JsonObject> messagesOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (userId.equals(m.get("from").getAsString()) || userId.equals(m.get("to").getAsString())) list.add(m);
        }
        return list;
    }
}
