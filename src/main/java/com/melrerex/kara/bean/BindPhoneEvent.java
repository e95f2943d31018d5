package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class BindPhoneEvent extends StringHolder {
    public BindPhoneEvent(@NonNull String text) {
        super(text);
    }
}
