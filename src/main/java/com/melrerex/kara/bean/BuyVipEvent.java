package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class BuyVipEvent extends StringHolder {
    public BuyVipEvent(@NonNull String text) {
        super(text);
    }
}
