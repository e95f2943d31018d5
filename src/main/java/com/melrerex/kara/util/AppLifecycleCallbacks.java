/*
 * Keeps a running count of started activities, and only the edges of that count reach the helper's
 * callback. The other lifecycle hooks do nothing.
 */
package com.melrerex.kara.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities and tells the helper's callback when the app enters or leaves the foreground. */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final ActivityLifecycleHelper helper;
    /**
     * The count is kept even while callback is null, so a callback set later still sees the
     * correct edges.
     */
    private int started;

    AppLifecycleCallbacks(ActivityLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value: when A starts (0 to 1) foreground fires, and when B
        // starts (1 to 2) nothing fires.
        if (started++ == 0 && helper.callback != null) {
            helper.callback.onEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the new value: when A stops (2 to 1) nothing fires, and when B stops
        // (1 to 0) background fires.
        if (--started == 0 && helper.callback != null) {
            helper.callback.onEnterBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
