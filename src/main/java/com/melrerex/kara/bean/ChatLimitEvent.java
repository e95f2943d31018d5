package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class ChatLimitEvent extends StringHolder {
    public ChatLimitEvent(@NonNull String text) {
        super(text);
    }
}
