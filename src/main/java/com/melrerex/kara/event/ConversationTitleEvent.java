package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

/**
 * Text event with the conversation's targetId and its new title. Each stays null until its setter
 * runs.
 */
public class ConversationTitleEvent extends StringHolder {

    private String targetId;
    private String title;

    public ConversationTitleEvent(@NonNull String text) {
        super(text);
    }

    public String getTargetId() { return targetId; }

    public String getTitle() { return title; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public void setTitle(String title) { this.title = title; }
}
