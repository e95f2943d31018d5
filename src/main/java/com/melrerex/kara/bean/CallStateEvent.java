package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class CallStateEvent extends StringHolder {

    public CallStateEvent(@NonNull String text) {
        super(text);
    }
}
