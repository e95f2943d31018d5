/*
 * Runs as a foreground service on Android O and later, and schedules the first upload tick on its
 * RecordHandler. The handler reads and writes the pending count through readLogCount and
 * saveLogCount in the logCount preferences. When started with isFromBackground, the service also
 * registers an UploadCallback for app foreground changes.
 */
package com.melrerex.kara.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.melrerex.kara.R;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.util.ActivityLifecycleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class RecordService extends Service {

    /**
     * Bound to the main looper, so ticks run on the UI thread; RecordHandler reaches back through
     * this field to repost or cancel message 1.
     */
    Handler handler = new RecordHandler(this,Looper.getMainLooper());

    private String channelId = "0x0002";
    /**
     * Pending upload count, reloaded from and saved back to storage by RecordHandler on each tick.
     */
    int remainingCount = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels and this startForeground path need API 26; below that the service
        // is never put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, channelId).build();
            startForeground(2, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //发送延时的消息
        if (UserData.getInstance().getLogTime() != null) {
            // The log time is in seconds, so "30" gives a 30000 ms delay; every start command
            // posts one more message 1.
            handler.sendEmptyMessageDelayed(1, Integer.parseInt(UserData.getInstance().getLogTime()) * 1000);
        }
        boolean fromBackground = intent != null && intent.getBooleanExtra("isFromBackground", false);
        if (fromBackground) {
            new ActivityLifecycleHelper().register(MyApplication.application, new UploadCallback(this));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //日期格式化
    static String formatTime(Long time) {
        Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  hh:mm:ss");
        return formatter.format(currentTime);
    }

    //读取日志数量
    final int readLogCount() {
        // Until a count has been saved, the read falls back to the log start value parsed as an
        // integer; after that the stored count is returned.
        SharedPreferences sp = getSharedPreferences("logCount", MODE_PRIVATE);
        //要拿到 然后去自减存储
        return sp.getInt("count", Integer.parseInt(Objects.requireNonNull(UserData.getInstance().getLogStart())));
    }

    //保存日志数量
    final void saveLogCount(int count) {
        SharedPreferences sp = getSharedPreferences("logCount", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("count", count);
        editor.apply();
    }

}
