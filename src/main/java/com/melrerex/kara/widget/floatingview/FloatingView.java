/*
 * Keeps one unread-count bubble for the whole app. attach inflates it once and moves it into the
 * given activity's content frame, pinned to the right edge and vertically centred; detach removes
 * it only from that activity. setCount stores the count and refreshes the view if there is one, so
 * a count set while no view exists is shown at the next attach.
 */
package com.melrerex.kara.widget.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrerex.kara.R;

/**
 * The floating unread-messages bubble. One view is moved between activities by attach/detach; it
 * shows the count that FloatingUtils last set and hides itself at 0.
 */
public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private TextView view;
    private int count;

    public static FloatingView get() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (view == null) {
            view = (TextView) LayoutInflater.from(activity.getApplicationContext())
                    .inflate(R.layout.layout_floating_unread, content, false);
        }
        if (view.getParent() == content) {
            return;
        }
        detachView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(view, lp);
        show();
    }

    public void detach(Activity activity) {
        // The parent check stops an activity that is closing from taking the bubble out of the
        // next activity, which has already attached it.
        if (view != null && view.getParent() == activity.findViewById(android.R.id.content)) {
            detachView();
        }
    }

    void setCount(int count) {
        this.count = count;
        show();
    }

    private void detachView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void show() {
        if (view != null) {
            view.setText(String.valueOf(count));
            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
