package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class BitmapLoadedEvent extends StringHolder {
    public BitmapLoadedEvent(@NonNull String text) {
        super(text);
    }
}
