/*
 * Makes an activity's content view follow the visible window height, so it shrinks while a soft
 * keyboard is up. attach wires a LayoutListener into the view tree, and each layout pass calls
 * adjustHeight, which resizes only when the visible height has changed.
 */
package com.melrerex.kara.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class SoftInputResizer {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Must run after the content view is set: it takes the first child of android.R.id.content and
     * casts its params to FrameLayout.LayoutParams.
     */
    private SoftInputResizer(Activity activity) {
        FrameLayout layout = activity.findViewById(android.R.id.content);
        contentView = layout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void adjustHeight() {
        int newVisibleHeight = getVisibleHeight();
        if (newVisibleHeight == lastVisibleHeight) {
            return;
        }
        View rootView = contentView.getRootView();
        int rootHeight = rootView.getHeight();
        int delta = rootHeight - newVisibleHeight;
        int keyboardThreshold = rootHeight / 4;
        // A shortfall above a quarter of the root height counts as a keyboard. With root 2000 and
        // visible 1200 the height becomes 1200; with visible 1900 it stays 2000.
        if (delta > keyboardThreshold) {
            contentParams.height = rootHeight - delta;
        } else {
            contentParams.height = rootHeight;
        }
        contentView.requestLayout();
        lastVisibleHeight = newVisibleHeight;
    }

    public static void attach(Activity activity) {
        new SoftInputResizer(activity);
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }
}
