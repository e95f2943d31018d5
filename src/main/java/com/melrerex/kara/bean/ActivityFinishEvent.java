package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class ActivityFinishEvent extends StringHolder {
    public ActivityFinishEvent(@NonNull String text) {
        super(text);
    }
}
