/*
 * Text event that adds nothing to StringHolder, so subscribers select it by class.
 */
package com.melrerex.kara.event;

import com.melrerex.kara.bean.StringHolder;
import android.support.annotation.NonNull;

public class BindPhoneEvent extends StringHolder {
    public BindPhoneEvent(@NonNull String text) {
        super(text);
    }
}
