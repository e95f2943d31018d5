// Stand-in for the Agora RTM server (not served here), part of the backend stand-in: the RTM
// stand-in (io.agora.rtm.RtmClient) logs an account in with the token that /agora/getRTMToken gave,
// sends peer messages and call invitations (invite, accept, refuse, cancel) and polls for the events
// addressed to it, all under /stub/rtm/. A test may act as another account through online(), send()
// and eventsOf().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RtmRelay {
    /** Every event in order; an event's seq is its index + 1. */
    private static final List<JsonObject> events = new ArrayList<>();
    /** Logged-in sessions: session id -> account. */
    private static final Map<String, String> sessions = new HashMap<>();

    static void register(BackendServer server) {
        server.route("/stub/rtm/", ex -> handle(server, ex));
    }

    private static void handle(BackendServer server, HttpExchange ex) throws java.io.IOException {
        Map<String, String> form = BackendServer.form(ex);
        String path = ex.getRequestURI().getPath().substring("/stub/rtm/".length());
        JsonObject out = new JsonObject();
        out.addProperty("ret", 0);
        synchronized (RtmRelay.class) {
            String me = sessions.get(form.get("session"));
            if ("login".equals(path) || "renew".equals(path)) {
                JsonObject user = userByRtmToken(server, form.get("token"));
                String account = "login".equals(path) ? form.get("account") : me;
                if (account == null || "null".equals(account) || account.isEmpty()) account = user == null ? null : user.get("user_id").getAsString();
                if (user == null || account == null) {
                    out.addProperty("ret", 2);
                    out.addProperty("msg", "invalid token");
                } else if ("login".equals(path)) {
                    out.addProperty("session", online(account));
                    out.addProperty("account", account);
                }
            } else if (me == null) {
                out.addProperty("ret", 101);
                out.addProperty("msg", "not logged in");
            } else if ("logout".equals(path)) {
                sessions.remove(form.get("session"));
            } else if ("poll".equals(path)) {
                JsonArray list = new JsonArray();
                for (int i = Integer.parseInt(form.get("after")); i < events.size(); i++) {
                    if (me.equals(events.get(i).get("to").getAsString())) list.add(events.get(i));
                }
                out.addProperty("next", events.size());
                out.add("events", list);
            } else if ("query".equals(path)) {
                JsonObject online = new JsonObject();
                for (String peer : form.get("peers").split(",")) if (!peer.isEmpty()) online.addProperty(peer, sessions.containsValue(peer));
                out.add("online", online);
            } else if ("send".equals(path)) {
                send(me, form.get("kind"), form.get("to"), form.get("channel"), form.get("body"));
            } else {
                out.addProperty("ret", 404);
            }
        }
        BackendServer.reply(ex, out);
    }

    private static JsonObject userByRtmToken(BackendServer server, String token) {
        synchronized (server.store()) {
            for (JsonObject u : server.store().users.values()) {
                if (token != null && u.has("rtm_token") && u.get("rtm_token").getAsString().equals(token)) return u;
            }
        }
        return null;
    }

    /** Marks an account online (as a login does) and returns its session id. */
    public static synchronized String online(String account) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        return session;
    }

    /**
     * Relays one event from account `from`: kind message, invite, accept, refuse or cancel. An invite
     * to an account that is not online fails at once (code 1); otherwise the callee gets it and the
     * caller hears that it was received.
     */
    public static synchronized void send(String from, String kind, String to, String channel, String body) {
        switch (kind) {
            case "invite":
                if (!sessions.containsValue(to)) {
                    event(from, "failure", to, channel, null).addProperty("code", 1);
                } else {
                    event(to, "invite", from, channel, body);
                    event(from, "received", to, channel, null);
                }
                break;
            case "accept":
                event(to, "accepted", from, channel, body);
                break;
            case "refuse":
                event(to, "refused", from, channel, body);
                break;
            case "cancel":
                event(to, "canceled", from, channel, null);
                break;
            default:
                event(to, kind, from, channel, body);
        }
    }

    private static JsonObject event(String to, String kind, String from, String channel, String body) {
        JsonObject e = new JsonObject();
        e.addProperty("to", to);
        e.addProperty("kind", kind);
        e.addProperty("from", from);
        e.addProperty("channel", channel);
        e.addProperty("body", body);
        e.addProperty("time", System.currentTimeMillis());
        events.add(e);
        return e;
    }

    /** The events addressed to an account, oldest first. */
    public static synchronized List<JsonObject> eventsOf(String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events) if (account.equals(e.get("to").getAsString())) list.add(e);
        return list;
    }
}
