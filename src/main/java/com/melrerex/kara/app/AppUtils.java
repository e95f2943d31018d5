/*
 * Reads facts of the running package: the distribution channel, with null turned into an empty
 * string, and the installed versionName.
 */
package com.melrerex.kara.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melrerex.kara.util.CommonUtils;

public class AppUtils {
    /** The channel from the APK's META-INF/channel_* entry; "" when there is none. */
    public static String getChannel() {
        String channel = CommonUtils.getChannelName(MyApplication.application);
        return channel == null ? "" : channel;
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, and only its versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
