package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text event with a timestamp that stays 0 until setTimestamp is called.
 */
public class ListEvent extends StringHolder {

    private long timestamp;

    public ListEvent(@NonNull String text) {
        super(text);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
