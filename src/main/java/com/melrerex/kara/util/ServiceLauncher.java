/*
 * Promotes a running service to the foreground under one notification channel.
 */
package com.melrerex.kara.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.melrerex.kara.R;

public class ServiceLauncher {
    private static final String CHANNEL_ID = "0x0002";

    /** Makes the service a foreground service (Android O and later need a channel and a notification). */
    public static void promoteToForeground(Service service) {
        // Below Android O nothing happens, and the service stays a background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second channel, so
            // repeated calls reuse the same one.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            // startForeground needs a notification id that is not zero.
            service.startForeground(2, new Notification.Builder(service, CHANNEL_ID).build());
        }
    }
}
