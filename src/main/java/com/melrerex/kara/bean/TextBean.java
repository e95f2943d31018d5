/*
 * Adds nothing to StringHolder, so only its type sets it apart from other text holders.
 */
package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

public class TextBean extends StringHolder {
    public TextBean(@NonNull String text) {
        super(text);
    }
}
