// Stand-in for RongCloud IMKit's MessageNotificationManager (not served here): posts a local
// notification for a received message (sender and summary; tapping opens the chat), except in
// the quiet hours, and tells the app's push receiver that it arrived.
package io.rong.imkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Calendar;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Notifies for every message outside quiet hours; left is ignored, and unlike IMKit's manager it
 * never checks whether the app is in the foreground or the chat is open.
 */
public class MessageNotificationManager {
    private static final MessageNotificationManager INSTANCE = new MessageNotificationManager();
    private int quietStart = -1;
    private int quietSpan;

    public static MessageNotificationManager getInstance() {
        return INSTANCE;
    }

    /** startTime "HH:mm:ss" (null: none), span in minutes. */
    public void setQuietHours(String startTime, int spanMinutes) {
        quietStart = startTime == null ? -1 : Integer.parseInt(startTime.substring(0, 2)) * 60 + Integer.parseInt(startTime.substring(3, 5));
        quietSpan = spanMinutes;
    }

    public void notifyIfNeed(Context context, Message message, int left) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (context == null || quietStart >= 0 && (minute - quietStart + 1440) % 1440 < quietSpan) return;
        context.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").setPackage(context.getPackageName())
                .putExtra("objectName", message.getObjectName()));
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        CharSequence text = RongIM.getMessageTemplate(message.getContent().getClass()).getContentSummary(context, message.getContent());
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(message.getConversationType().getName()).appendQueryParameter("targetId", message.getTargetId())
                .appendQueryParameter("title", user != null ? user.getName() : message.getTargetId()).build();
        PendingIntent open = PendingIntent.getActivity(context, message.getMessageId(),
                new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("rc_notification", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "rc_notification");
        } else {
            builder = new Notification.Builder(context);
        }
        nm.notify(message.getMessageId(), builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(user != null ? user.getName() : message.getSenderUserId())
                .setContentText(text).setContentIntent(open).setAutoCancel(true).build());
    }
}
