package com.melrerex.kara.app;

import android.content.Intent;

import com.melrerex.kara.analytics.AnalyticsReporter;
import com.melrerex.kara.util.ActivityStack;

/**
 * The Application's listener for the session broadcasts: a login binds the analytics identity to the
 * new user, a logout closes every screen and starts the app again from its launcher screen.
 */
class SessionListener implements SessionManager.LoginListener {

    @Override
    public void onLogin() {
        AnalyticsReporter.linkUser();
    }

    @Override
    public void onLogout() {
        ActivityStack.getInstance().finishAll();
        Intent start = MyApplication.application.getPackageManager().getLaunchIntentForPackage(MyApplication.application.getPackageName());
        if (start != null) {
            MyApplication.application.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
