package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

/**
 * Text event with a label and a pay type. Until they are set, label is null and type is 0.
 */
public class PaySuccessEvent extends StringHolder {

    private String label;
    private int type;

    public PaySuccessEvent(@NonNull String text) {
        super(text);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() { return type; }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
