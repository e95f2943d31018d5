/*
 * Keeps one foreground/background callback and attaches a single AppLifecycleCallbacks instance,
 * built with this helper, to an Application. register stores the callback before adding that
 * listener, and unregister removes the same listener but leaves the callback set.
 */
package com.melrerex.kara.util;

import android.app.Application;

public class ActivityLifecycleHelper {
    ForegroundCallback callback;

    /**
     * 设置回调接口
     */
    public void register(Application application, ForegroundCallback foregroundCallback) {
        callback = foregroundCallback;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new AppLifecycleCallbacks(this);

    public interface ForegroundCallback {
        void onEnterForeground();

        void onEnterBackground();
    }

}
