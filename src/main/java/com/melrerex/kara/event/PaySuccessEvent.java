package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

/**
 * Text event with a label and a count. Until they are set, label is null and count is 0.
 */
public class PaySuccessEvent extends StringHolder {

    private String label;
    private int count;

    public PaySuccessEvent(@NonNull String text) {
        super(text);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() { return count; }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
