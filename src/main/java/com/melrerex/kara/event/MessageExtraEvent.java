package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

import com.melrerex.kara.message.im.policy.MessageExtra;

/**
 * Text event carrying a level, a tag and a MessageExtra. Until their setters run, they stay 0,
 * null and null.
 */
public class MessageExtraEvent extends StringHolder {
    private int level;
    private String tag;
    private MessageExtra extra;

    public MessageExtraEvent(@NonNull String text) {
        super(text);
    }

    public void setExtra(MessageExtra extra) {
        this.extra = extra;
    }

    public String getTargetId() { return tag; }

    public MessageExtra getMessageExtra() { return extra; }

    public MessageExtra getExtra() {
        return extra;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
