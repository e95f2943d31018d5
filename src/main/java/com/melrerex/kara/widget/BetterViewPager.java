/*
 * Wraps the ViewPager's touch handling so that an IllegalArgumentException from the pager becomes
 * a plain refusal.
 */
package com.melrerex.kara.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that ignores the pointer-index errors zoomable pages cause on multi-touch. */
public class BetterViewPager extends ViewPager {

    public BetterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When the exception is caught the event is not intercepted, so it goes on to the
            // child page.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reports the event as not handled instead of crashing.
            return false;
        }
    }
}
