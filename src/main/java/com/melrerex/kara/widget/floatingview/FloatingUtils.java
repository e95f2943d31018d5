package com.melrerex.kara.widget.floatingview;

import android.os.Handler;
import android.os.Looper;

public class FloatingUtils {

    /** Shows count on the floating bubble (on the main thread); 0 hides it. */
    public static void setFloatingWindow(Integer count) {
        final int n = count == null ? 0 : count;
        new Handler(Looper.getMainLooper()).post(() -> FloatingView.get().setCount(n));
    }
}
