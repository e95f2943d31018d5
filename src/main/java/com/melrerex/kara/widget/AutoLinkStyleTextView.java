/*
 * Turns bracketed parts of the current text into clickable spans, numbered from 0 in order of
 * appearance. Each span reports its number to one callback.
 */
package com.melrerex.kara.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose links are the parts of its text in 《》 brackets (the whole text when there are
 * none); a tap on link i calls ClickCallBack.onClick(i).
 */
public class AutoLinkStyleTextView extends TextView {

    public interface ClickCallBack {
        void onClick(int index);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This reads the text as it is now, so call it after setText; a later setText with plain text
     * drops the links.
     */
    public void setOnClickCallBack(final ClickCallBack callBack) {
        CharSequence text = getText();
        SpannableString span = new SpannableString(text);
        // [^》]* stops at the first closing bracket, so "Agree to 《Terms》 and 《Privacy》" yields
        // link 0 for 《Terms》 and link 1 for 《Privacy》, brackets included.
        Matcher m = Pattern.compile("《[^》]*》").matcher(text);
        int index = 0;
        while (m.find()) {
            span.setSpan(link(callBack, index++), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index == 0) {
            span.setSpan(link(callBack, 0), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static ClickableSpan link(final ClickCallBack callBack, final int index) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                callBack.onClick(index);
            }
        };
    }
}
