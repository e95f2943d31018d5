package com.melrerex.kara.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melrerex.kara.analytics.AnalyticsReporter;
import com.melrerex.kara.message.im.RongIMUtils;
import com.melrerex.kara.message.voice.AgoraUtil;
import com.melrerex.kara.util.ActivityStack;
import com.melrerex.kara.util.DensityUtil;

/**
 * The Application: holds the static forms the app reads (application, context, instance, ...) and
 * starts what nothing else starts.
 */
public class MyApplication extends Application {
    public static MyApplication application;
    public static MyApplication instance;
    public static Context context;
    /** The application again, like context; nothing reads it. */
    public static Context fileCachePath;
    /** The user of the open conversation (set by ConversationActivity); getMyDataConfig sends it as because_who_user_id. */
    public static String openConversationTargetId;
    public static final PhoneInfo phoneInfo = new PhoneInfo();
    public static UserData user;
    private static final DeviceParams deviceParams = new DeviceParams();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        instance = this;
        context = this;
        fileCachePath = this;
        user = UserData.getInstance();
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        AnalyticsReporter.init(this);
        RongIMUtils.init(this);
        AgoraUtil.init(this);
        SessionManager.getInstance().register(this, "MyApplication", new SessionListener());
    }

    public static MyApplication getApplication() {
        return application;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static DeviceParams getDeviceParams() {
        return deviceParams;
    }

    public static String getOpenConversationTargetId() {
        return openConversationTargetId;
    }

    /** The device id that DeviceIdLoader stored, sent as imei. */
    public String getImei() {
        return deviceParams.IMEIOrAndroid;
    }

    public static class DeviceParams {
        public String DEVICE_ID;
        public String IMEIOrAndroid;
    }

    public static class PhoneInfo {
        public int dpToPx(int dp) {
            return DensityUtil.dip2px(application, dp);
        }
    }

    /** Keeps ActivityStack in step with the activities, so getTopActivity() is the one on top. */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().pushActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
