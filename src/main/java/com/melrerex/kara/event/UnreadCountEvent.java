/*
 * Text event that also carries an int count, which stays 0 until setCount is called.
 */
package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

public class UnreadCountEvent extends StringHolder {

    private int count;

    public UnreadCountEvent(@NonNull String text) {
        super(text);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
