/*
 * Text holder with an added boolean flag, which stays false until setEnabled is called.
 */
package com.melrerex.kara.bean;

import android.support.annotation.NonNull;

public class FlagBean extends StringHolder {

    private boolean enabled;
    public FlagBean(@NonNull String text) {
        super(text);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
