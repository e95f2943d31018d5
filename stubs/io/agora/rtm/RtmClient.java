// Stand-in for Agora RTM's RtmClient (not served here): logs an account in to the backend stand-in's
// RTM relay (/stub/rtm/*, at the api.base.url system property) with the token from /agora/getRTMToken,
// sends peer messages and call invitations through it, and polls it every 200 ms for what other
// accounts sent; callbacks run on the main thread.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.RelayClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtm-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private volatile String session;
    private String logFile;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new IllegalArgumentException("context and appId are required");
        return new RtmClient(listener);
    }

    public int setLogFile(String path) {
        // Only keeps the path; no log file is written, unlike the Agora SDK.
        logFile = path;
        return 0;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void login(String token, String userId, final ResultCallback<Void> callback) {
        // The reason argument is always 0 in this stub, where the Agora SDK passes a reason code
        // for each state change.
        listener.onConnectionStateChanged(2, 0);
        request(new String[]{"login", "token", token, "account", userId}, r -> {
            session = r.optString("session");
            startPolling(session);
            listener.onConnectionStateChanged(3, 0);
            callback.onSuccess(null);
        }, e -> {
            listener.onConnectionStateChanged(1, 0);
            callback.onFailure(e);
        });
    }

    public void renewToken(String token, final ResultCallback<Void> callback) {
        request(new String[]{"renew", "session", String.valueOf(session), "token", token}, r -> callback.onSuccess(null), callback::onFailure);
    }

    public void logout(final ResultCallback<Void> callback) {
        String endedSession = session;
        session = null;
        listener.onConnectionStateChanged(1, 0);
        request(new String[]{"logout", "session", String.valueOf(endedSession)}, r -> callback.onSuccess(null), callback::onFailure);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, final ResultCallback<Map<String, Boolean>> callback) {
        request(new String[]{"query", "session", String.valueOf(session), "peers", String.join(",", peerIds)}, r -> {
            Map<String, Boolean> map = new HashMap<>();
            JSONObject online = r.optJSONObject("online");
            for (Iterator<String> it = online.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, online.optBoolean(k));
            }
            callback.onSuccess(map);
        }, callback::onFailure);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        // SendMessageOptions is ignored here, though the Agora SDK uses it, for example for
        // offline messages.
        send("message", peerId, null, message.getText(), callback, null);
    }

    /** Sends one event to a peer through the relay; then runs `after` and the callback on the main thread. */
    void send(String kind, String to, String channel, String body, final ResultCallback<Void> callback, final Runnable after) {
        request(new String[]{"send", "session", String.valueOf(session), "kind", kind, "to", String.valueOf(to),
                "channel", channel == null ? "" : channel, "body", body == null ? "" : body}, r -> {
            if (after != null) after.run();
            if (callback != null) callback.onSuccess(null);
        }, e -> {
            if (callback != null) callback.onFailure(e);
        });
    }

    private interface Done<T> {
        void on(T t);
    }

    private void request(final String[] pathAndForm, final Done<JSONObject> ok, final Done<ErrorInfo> failed) {
        IO.execute(() -> {
            final JSONObject r = relay(pathAndForm);
            MAIN.post(() -> {
                if (r == null) failed.on(new ErrorInfo(1, "relay not reachable"));
                else if (r.optInt("ret") != 0) failed.on(new ErrorInfo(r.optInt("ret"), r.optString("msg")));
                else ok.on(r);
            });
        });
    }

    private void startPolling(final String pollSession) {
        Thread t = new Thread(() -> {
            int after = 0;
            while (pollSession.equals(session)) {
                JSONObject r = relay(new String[]{"poll", "session", pollSession, "after", String.valueOf(after)});
                if (r != null && r.optInt("ret") == 0) {
                    after = r.optInt("next", after);
                    final JSONArray list = r.optJSONArray("events");
                    if (list != null && list.length() > 0) MAIN.post(() -> dispatch(list, pollSession));
                } else if (r != null) {
                    return;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rtm-poll");
        t.setDaemon(true);
        t.start();
    }

    private void dispatch(JSONArray list, String pollSession) {
        for (int i = 0; i < list.length() && pollSession.equals(session); i++) {
            JSONObject e = list.optJSONObject(i);
            String kind = e.optString("kind");
            if ("message".equals(kind)) {
                RtmMessage m = new RtmMessage();
                m.setText(e.optString("body"));
                listener.onMessageReceived(m, e.optString("from"));
            } else {
                callManager.dispatch(kind, e.optString("from"), e.optString("channel"), e.optString("body"), e.optInt("code"));
            }
        }
    }

    /** POSTs a form to the backend stand-in's RTM relay; null when it cannot be reached. */
    private static JSONObject relay(String[] pathAndForm) {
        return RelayClient.post("rtm/" + pathAndForm[0], Arrays.copyOfRange(pathAndForm, 1, pathAndForm.length));
    }
}
