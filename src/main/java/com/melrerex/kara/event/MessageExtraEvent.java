package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

import com.melrerex.kara.message.im.policy.MessageExtra;

/**
 * Text event carrying a message id, a target id and a MessageExtra. Until their setters run, they
 * stay 0, null and null.
 */
public class MessageExtraEvent extends StringHolder {
    private int messageId;
    private String targetId;
    private MessageExtra extra;

    public MessageExtraEvent(@NonNull String text) {
        super(text);
    }

    public void setExtra(MessageExtra extra) {
        this.extra = extra;
    }

    public String getTargetId() { return targetId; }

    public MessageExtra getMessageExtra() { return extra; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public void setMessageId(int messageId) { this.messageId = messageId; }

    public MessageExtra getExtra() {
        return extra;
    }

    public int getMessageId() {
        return messageId;
    }
}
