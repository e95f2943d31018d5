/*
 * Mutable holder for one string, given at construction and replaceable through setText; many bean
 * and event types here extend it.
 */
package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

public class StringHolder {
    private String text;

    public StringHolder(@NonNull String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
