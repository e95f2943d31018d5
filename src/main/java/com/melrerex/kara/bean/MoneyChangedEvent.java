package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

/**
 * Text-only event that adds nothing to StringHolder.
 */
public class MoneyChangedEvent extends StringHolder {


    public MoneyChangedEvent(@NonNull String text) {
        super(text);
    }
}
