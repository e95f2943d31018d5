package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

/**
 * Text event that also carries a dynamicId, which stays 0 until setDynamicId is called.
 */
public class ZanEvent extends StringHolder {
    private long dynamicId;
    public ZanEvent(@NonNull String text) {
        super(text);
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDynamicId() {
        return dynamicId;
    }
}
