package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text event that also carries a timestamp, which stays 0 until setTimestamp is called.
 */
public class ZanEvent extends StringHolder {
    private long timestamp;
    public ZanEvent(@NonNull String text) {
        super(text);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
