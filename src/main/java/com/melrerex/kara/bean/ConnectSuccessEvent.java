package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class ConnectSuccessEvent extends StringHolder {
    public ConnectSuccessEvent(@NonNull String text) {
        super(text);
    }
}
