package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

/**
 * Text event with two extra strings, first and second. Each stays null until its setter runs.
 */
public class ConversationTitleEvent extends StringHolder {

    private String first;
    private String second;

    public ConversationTitleEvent(@NonNull String text) {
        super(text);
    }

    public String getTargetId() { return first; }

    public String getTitle() { return second; }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
