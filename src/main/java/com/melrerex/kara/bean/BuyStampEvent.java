package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class BuyStampEvent extends StringHolder {
    public BuyStampEvent(@NonNull String text) {
        super(text);
    }
}
