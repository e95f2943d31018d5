// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): the settings both picker builders share (title bar, text sizes, how the dialog shows).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

@SuppressWarnings("unchecked")
public abstract class PickerBuilder<B extends PickerBuilder<B>> {

    public final Context context;
    public String cancelText = "Cancel", submitText = "OK", titleText = "";
    public int cancelColor = Color.GRAY, submitColor = Color.BLUE, titleBgColor = Color.WHITE;
    public int subCalSize = 17, contentTextSize = 18, titleSize = 18;
    public boolean outSideCancelable = true, dialog;

    PickerBuilder(Context context) {
        this.context = context;
    }

    public B setCancelText(String text) {
        cancelText = text;
        return (B) this;
    }

    public B setCancelColor(int color) {
        cancelColor = color;
        return (B) this;
    }

    public B setSubmitText(String text) {
        submitText = text;
        return (B) this;
    }

    public B setSubmitColor(int color) {
        submitColor = color;
        return (B) this;
    }

    /** Text size (sp) of the cancel and confirm buttons. */
    public B setSubCalSize(int size) {
        subCalSize = size;
        return (B) this;
    }

    /** Text size (sp) of the wheels. */
    public B setContentTextSize(int size) {
        contentTextSize = size;
        return (B) this;
    }

    public B setTitleBgColor(int color) {
        titleBgColor = color;
        return (B) this;
    }

    public B setTitleText(String text) {
        titleText = text;
        return (B) this;
    }

    public B setTitleSize(int size) {
        titleSize = size;
        return (B) this;
    }

    /** Whether a tap outside the picker closes it. */
    public B setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return (B) this;
    }

    /** true: a centred dialog; false: a full-width panel at the bottom of the screen. */
    public B isDialog(boolean dialog) {
        this.dialog = dialog;
        return (B) this;
    }
}
