// Stand-in for RongCloud IMKit's RongIM (not served here), written from the app's calls: connects
// with the IM token through the backend stand-in's IM relay (/stub/im/*, at the api.base.url
// setting), keeps the current account's messages and conversations in memory, sends through the
// relay and polls it for messages from other accounts, which reach the receive listener.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.RelayClient;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.notification.MessageNotificationManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService NET = Executors.newSingleThreadExecutor();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> TEMPLATES = new HashMap<>();
    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static ConversationListBehaviorListener listBehaviorListener;
    private static ConversationClickListener clickListener;

    static {
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, RichContentMessage.class, ImageMessage.class,
                VoiceMessage.class, CommandMessage.class, InformationNotificationMessage.class)) {
            registerMessageType(c);
        }
    }

    /** One account's store: messages oldest first and conversations by "type:targetId". */
    private static class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        int nextId = 1;
        /** The relay's message count already polled for this account: a reconnect polls on from here. */
        int polled;
    }

    private final Map<String, Store> stores = new HashMap<>();
    private Store store = new Store();
    private String token;
    /** Counts the polling threads started: only the newest one polls. */
    private volatile int pollRound;
    private String userId;
    private volatile ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private OnSendMessageListener sendListener;
    private final Map<IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private String viewing;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

    /**
     * This stub ignores both server addresses, while RongIM points the kit at the given navigation
     * and file servers.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    /**
     * This stub does nothing, while RongIM sends its statistics to the given domain.
     */
    public static void setStatisticDomain(String domain) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        TEMPLATES.put(provider.getClass().getAnnotation(io.rong.imkit.model.ProviderTag.class).messageContent(), provider);
    }

    /** The provider drawing a message body: the app's template for its class, else the kit's default one. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        IContainerItemProvider.MessageProvider provider = TEMPLATES.get(type);
        return provider != null ? provider : TEMPLATES.get(null);
    }

    static {
        TEMPLATES.put(TextMessage.class, new io.rong.imkit.widget.provider.TextMessageItemProvider());
        TEMPLATES.put(null, new io.rong.imkit.widget.provider.UnknownMessageItemProvider());
    }

    /**
     * This stub ignores isCacheUserInfo, while in RongIM a true value makes the kit cache the user
     * info the provider returns.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        listBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return listBehaviorListener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        clickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return clickListener;
    }

    // ---- connection ----

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final RongIM im = INSTANCE;
        im.status = ConnectionStatus.CONNECTING;
        NET.execute(() -> {
            JSONObject r = relay("connect", "token", token);
            MAIN.post(() -> {
                if (r == null || r.optInt("ret") != 1) {
                    im.status = ConnectionStatus.DISCONNECTED;
                    callback.onError(r == null ? RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE
                            : RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                final boolean polling;
                synchronized (im) {
                    polling = token.equals(im.token);
                    im.token = token;
                    im.userId = r.optString("userId");
                    Store s = im.stores.get(im.userId);
                    if (s == null) im.stores.put(im.userId, s = new Store());
                    im.store = s;
                    im.status = ConnectionStatus.CONNECTED;
                }
                callback.onSuccess(im.userId);
                if (!polling) im.startPolling(token);
            });
        });
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public synchronized void disconnect() {
        status = ConnectionStatus.DISCONNECTED;
        token = null;
    }

    /**
     * In this stub logout only disconnects. In RongIM, disconnect leaves push notifications
     * coming, and logout also stops them.
     */
    public void logout() {
        disconnect();
    }

    private void startPolling(final String pollToken) {
        final Store polling = store;
        final int round = ++pollRound;
        Thread t = new Thread(() -> {
            int after = polling.polled;
            while (round == pollRound && pollToken.equals(token)) {
                JSONObject r = relay("poll", "token", pollToken, "after", String.valueOf(after));
                if (r != null && r.optInt("ret") == 1) {
                    final int next = r.optInt("next", after);
                    after = next;
                    final JSONArray list = r.optJSONArray("messages");
                    if (list != null && list.length() > 0) MAIN.post(() -> {
                        if (round != pollRound || !pollToken.equals(token)) return;
                        polling.polled = next;
                        deliver(list, pollToken);
                    });
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll");
        t.setDaemon(true);
        t.start();
    }

    /** Messages from the relay: each is stored, then handed to the receive listener, then shown. */
    private void deliver(JSONArray list, String pollToken) {
        for (int i = 0; i < list.length(); i++) {
            if (!pollToken.equals(token)) return;
            JSONObject relayed = list.optJSONObject(i);
            MessageContent content = decode(relayed.optString("objectName"), relayed.optString("content"));
            if (content == null) continue;
            Message m = Message.obtain(relayed.optString("from"), ConversationType.fromName(relayed.optString("type")), content);
            m.setSenderUserId(relayed.optString("from"));
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            m.setReceivedStatus(new Message.ReceivedStatus(0));
            m.setSentStatus(Message.SentStatus.SENT);
            m.setSentTime(relayed.optLong("sentTime"));
            m.setUId(relayed.optString("uid"));
            store(m, content);
            int left = list.length() - 1 - i;
            boolean consumed = receiveListener != null && receiveListener.onReceived(m, left);
            if (!consumed && contains(m) && !isViewing(m)) {
                MessageNotificationManager.getInstance().notifyIfNeed(context, m, left);
            }
            changed();
        }
    }

    private static MessageContent decode(String objectName, String data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- store ----

    private static String key(ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private static boolean persisted(MessageContent c) {
        MessageTag tag = c.getClass().getAnnotation(MessageTag.class);
        return tag == null || (tag.flag() & MessageTag.ISPERSISTED) != 0;
    }

    /** Gives the message an id and, unless its type is not persisted, stores it in its conversation. */
    private synchronized void store(Message m, MessageContent content) {
        m.setMessageId(store.nextId++);
        if (!persisted(content)) return;
        if (isViewing(m)) m.getReceivedStatus().setRead();
        store.messages.add(m);
        String k = key(m.getConversationType(), m.getTargetId());
        if (!store.conversations.containsKey(k)) {
            store.conversations.put(k, new Conversation(m.getConversationType(), m.getTargetId()));
        }
    }

    private synchronized boolean contains(Message m) {
        return store.messages.contains(m);
    }

    private synchronized Message find(int id) {
        for (Message m : store.messages) if (m.getMessageId() == id) return m;
        return null;
    }

    /** Refreshes what is shown (the conversation screen and list) and tells the unread observers. */
    private void changed() {
        MAIN.post(() -> {
            for (Runnable r : changeListeners) r.run();
            Map<IUnReadMessageObserver, ConversationType[]> observers;
            synchronized (this) {
                observers = new LinkedHashMap<>(unreadObservers);
            }
            for (Map.Entry<IUnReadMessageObserver, ConversationType[]> e : observers.entrySet()) {
                e.getKey().onCountChanged(unread(e.getValue()));
            }
        });
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** The conversation screen open now ("type:targetId" or null): its new messages arrive read. */
    public synchronized void setViewing(ConversationType type, String targetId) {
        viewing = type == null ? null : key(type, targetId);
    }

    private synchronized boolean isViewing(Message m) {
        return key(m.getConversationType(), m.getTargetId()).equals(viewing);
    }

    private synchronized int unread(ConversationType... types) {
        int n = 0;
        for (Conversation c : snapshot(types)) n += c.getUnreadMessageCount();
        return n;
    }

    /** Conversations of the given types (all when none given): top ones first, then newest first. */
    private synchronized List<Conversation> snapshot(ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        List<ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        for (Conversation c : store.conversations.values()) {
            if (wanted != null && !wanted.contains(c.getConversationType())) continue;
            int unread = 0;
            Message latest = null;
            for (Message m : store.messages) {
                if (m.getConversationType() != c.getConversationType() || !m.getTargetId().equals(c.getTargetId())) continue;
                latest = m;
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) unread++;
            }
            c.setUnreadMessageCount(unread);
            c.setLatestMessage(latest);
            list.add(c);
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(Conversation c) {
        return c.getLatestMessage() == null ? 0 : c.getLatestMessage().getSentTime();
    }

    /** Messages of one conversation, oldest first (for the conversation screen). */
    public synchronized List<Message> getHistory(ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : store.messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) list.add(m);
        }
        return list;
    }

    // ---- sending ----

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final OnSendMessageListener listener = sendListener;
        final Message m = listener == null ? message : listener.onSend(message);
        if (m == null) return;
        m.setSenderUserId(userId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentTime(System.currentTimeMillis());
        m.setSentStatus(Message.SentStatus.SENDING);
        store(m, m.getContent());
        if (callback != null) callback.onAttached(m);
        changed();
        final String sendToken = token;
        NET.execute(() -> {
            JSONObject r = sendToken == null ? null : relay("send", "token", sendToken, "type", m.getConversationType().getName(),
                    "targetId", m.getTargetId(), "objectName", m.getObjectName(),
                    "content", new String(m.getContent().encode(), StandardCharsets.UTF_8));
            MAIN.post(() -> {
                boolean ok = r != null && r.optInt("ret") == 1;
                m.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                if (ok) {
                    m.setUId(r.optString("uid"));
                    if (callback != null) callback.onSuccess(m);
                } else if (callback != null) {
                    callback.onError(m, sendToken == null ? RongIMClient.ErrorCode.NOT_CONNECTED : RongIMClient.ErrorCode.NET_ERROR);
                }
                if (listener != null) listener.onSent(m, ok ? null : SentMessageErrorCode.UNKNOWN);
                changed();
            });
        });
    }

    /** Puts a file (image, voice) on the relay and hands back its URL on the main thread, null on failure. */
    public void upload(final byte[] data, final RongIMClient.ResultCallback<String> callback) {
        final String uploadToken = token;
        NET.execute(() -> {
            JSONObject r = uploadToken == null ? null : relay("upload", "token", uploadToken,
                    "data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
            MAIN.post(() -> {
                if (r != null && r.optInt("ret") == 1) callback.onSuccess(r.optString("url"));
                else callback.onError(RongIMClient.ErrorCode.NET_ERROR);
            });
        });
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    // ---- local messages ----

    public void insertIncomingMessage(ConversationType type, String targetId, String senderId, Message.ReceivedStatus status,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        insertIncomingMessage(type, targetId, senderId, status, content, System.currentTimeMillis(), callback);
    }

    /** Stores a message as received from senderId (not through the receive listener). */
    public void insertIncomingMessage(ConversationType type, String targetId, String senderId, Message.ReceivedStatus status,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderId);
        boolean own = senderId != null && senderId.equals(userId);
        m.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setReceivedStatus(own ? new Message.ReceivedStatus(1) : status);
        m.setSentTime(sentTime);
        store(m, content);
        changed();
        if (callback != null) callback.onSuccess(m);
    }

    public void getLatestMessages(ConversationType type, String targetId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        List<Message> list = getHistory(type, targetId);
        Collections.reverse(list);
        callback.onSuccess(new ArrayList<>(list.subList(0, Math.min(count, list.size()))));
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (int id : messageIds) store.messages.remove(find(id));
        }
        changed();
        if (callback != null) callback.onSuccess(true);
    }

    /** Replaces the message's body with a notice holding pushContent. */
    public void recallMessage(Message message, String pushContent) {
        Message m = find(message.getMessageId());
        if (m != null) m.setContent(InformationNotificationMessage.obtain(pushContent));
        changed();
    }

    public void setMessageSentStatus(Message message, RongIMClient.ResultCallback<Boolean> callback) {
        Message m = find(message.getMessageId());
        if (m != null) m.setSentStatus(message.getSentStatus());
        changed();
        if (callback != null) callback.onSuccess(m != null);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, RongIMClient.ResultCallback<Boolean> callback) {
        Message m = find(messageId);
        if (m != null) m.setReceivedStatus(status);
        changed();
        if (callback != null) callback.onSuccess(m != null);
    }

    // ---- unread ----

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        callback.onSuccess(unread());
    }

    public void getUnreadCount(ConversationType type, String targetId, RongIMClient.ResultCallback<Integer> callback) {
        int n = 0;
        for (Message m : getHistory(type, targetId)) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) n++;
        }
        callback.onSuccess(n);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        for (Message m : getHistory(type, targetId)) m.getReceivedStatus().setRead();
        changed();
        if (callback != null) callback.onSuccess(true);
    }

    public synchronized void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        unreadObservers.put(observer, types);
        changed();
    }

    public synchronized void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    // ---- conversations ----

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, ConversationType... types) {
        callback.onSuccess(snapshot(types));
    }

    public void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        for (Conversation c : snapshot(type)) {
            if (c.getTargetId().equals(targetId)) {
                callback.onSuccess(c);
                return;
            }
        }
        callback.onSuccess(null);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        Conversation c;
        synchronized (this) {
            c = store.conversations.get(key(type, targetId));
            if (c == null) store.conversations.put(key(type, targetId), c = new Conversation(type, targetId));
            c.setTop(isTop);
        }
        changed();
        if (callback != null) callback.onSuccess(true);
    }

    /** Takes the conversation off the list; its messages stay and bring it back with the next one. */
    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = store.conversations.remove(key(type, targetId)) != null;
        }
        changed();
        if (callback != null) callback.onSuccess(removed);
    }

    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            store.messages.removeAll(getHistory(type, targetId));
        }
        changed();
        if (callback != null) callback.onSuccess(true);
    }

    public void clearConversations(RongIMClient.ResultCallback callback, ConversationType... types) {
        synchronized (this) {
            List<ConversationType> wanted = Arrays.asList(types);
            for (Iterator<Conversation> it = store.conversations.values().iterator(); it.hasNext(); ) {
                Conversation c = it.next();
                if (!wanted.contains(c.getConversationType())) continue;
                store.messages.removeAll(getHistory(c.getConversationType(), c.getTargetId()));
                it.remove();
            }
        }
        changed();
        if (callback != null) callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            Conversation c = store.conversations.get(key(type, targetId));
            if (c != null) c.setNotificationStatus(status);
        }
        if (callback != null) callback.onSuccess(status);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        MessageNotificationManager.getInstance().setQuietHours(startTime, spanMinutes);
        if (callback != null) callback.onSuccess();
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        MessageNotificationManager.getInstance().setQuietHours(null, 0);
        if (callback != null) callback.onSuccess();
    }

    /**
     * This stub does nothing, while RongIM turns on read receipts for the given conversation
     * types.
     */
    public void setReadReceiptConversationTypeList(ConversationType... types) {
    }

    // ---- users and screens ----

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
        changed();
    }

    public void startPrivateChat(Context ctx, String targetId, String title) {
        startConversation(ctx, ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context ctx, String targetId, String title) {
        startConversation(ctx, ConversationType.GROUP, targetId, title);
    }

    /** Opens the app's conversation screen through its rong://<package>/conversation/<type> intent filter. */
    private void startConversation(Context ctx, ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + ctx.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(ctx.getPackageName());
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    // ---- relay ----

    /** POSTs a form to the backend stand-in's IM relay; null when it cannot be reached. */
    private static JSONObject relay(String path, String... form) {
        return RelayClient.post("im/" + path, form);
    }

    // ---- nested types ----

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {UNKNOWN}

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
