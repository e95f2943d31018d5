package com.melrerex.kara.config;

import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.util.Prefs;

import io.rong.imlib.model.Message;

/**
 * Stamps: a non-VIP user who holds stamps opens a chat with a new person by spending one stamp on
 * the first message; the chat then stays open.
 */
public class StampPolicy {
    private static final String KEY_OPENED = "stamp_chat_";

    public static boolean isStampChat(String targetId) {
        return !UserData.isVip() && UserData.getInstance().getStamp() > 0
                && !Prefs.getBoolean(MyApplication.application, KEY_OPENED + targetId, false);
    }

    /** Spends one stamp on the message (marked "stamp" in its extra) and opens its chat. */
    public static Message consumeStamp(Message message) {
        UserData data = UserData.getInstance();
        data.setStamp(data.getStamp() - 1);
        Prefs.putBoolean(MyApplication.application, KEY_OPENED + message.getTargetId(), true);
        return FreeChatPolicy.putExtra(message, "stamp");
    }
}
