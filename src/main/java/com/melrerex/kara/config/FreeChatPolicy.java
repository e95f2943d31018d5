package com.melrerex.kara.config;

import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.util.Prefs;

import org.json.JSONObject;

import io.rong.imlib.model.Message;

/**
 * Free chat: a non-VIP user may send each person up to the configured number of messages
 * (free_chat_count of the user config); VIP users chat freely.
 */
public class FreeChatPolicy {
    private static final String KEY_LIMIT = "free_chat_limit";
    private static final String KEY_SENT = "free_chat_sent_";

    static void setLimit(int limit) {
        Prefs.putInt(MyApplication.application, KEY_LIMIT, limit);
    }

    static boolean isFree(String targetId) {
        return UserData.isVip() || sent(targetId) < Prefs.getInt(MyApplication.application, KEY_LIMIT, 0);
    }

    /** A message the user writes within the free allowance is marked "handwrite" in its extra; else null. */
    public static Message markHandwrite(Message message) {
        if (UserData.isVip() || !isFree(message.getTargetId())) {
            return null;
        }
        return putExtra(message, "handwrite");
    }

    /** Counts a message sent to its target against the allowance. */
    public static void onMessageSent(Message message) {
        String target = message.getTargetId();
        Prefs.putInt(MyApplication.application, KEY_SENT + target, sent(target) + 1);
    }

    private static int sent(String targetId) {
        return Prefs.getInt(MyApplication.application, KEY_SENT + targetId, 0);
    }

    static Message putExtra(Message message, String key) {
        try {
            String extra = message.getExtra();
            JSONObject json = extra == null || extra.isEmpty() ? new JSONObject() : new JSONObject(extra);
            message.setExtra(json.put(key, 1).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }
}
