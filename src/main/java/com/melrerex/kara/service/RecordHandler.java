/*
 * Drives the periodic upload loop for RecordService on the main looper. Each message 1 reloads the
 * pending count from storage and, when the log switch is on, starts an upload. It then stops the
 * service at zero or reposts itself after the configured number of seconds, and finally stores the
 * count minus one.
 */
package com.melrerex.kara.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melrerex.kara.app.UserData;
import com.melrerex.kara.util.RecordManager;

import java.util.Objects;

class RecordHandler extends Handler {

    final RecordService service;

    RecordHandler(RecordService service, Looper mainLooper) {
        super(mainLooper);
        this.service = service;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Only what 1 is handled; RecordService posts the first one and this method posts each
        // later one, so the loop ends once no new message is queued.
        if (msg.what == 1) {
            //获取从存储中读到的记录条数
            service.remainingCount = service.readLogCount();
            Log.e(">>>>>>>>>>> 上传服务器", "recodeManage--" + service.remainingCount + "+++" + RecordService.formatTime(System.currentTimeMillis())+",log开关："+UserData.getInstance().isOpenLog());
            //log开关
            if (UserData.getInstance().isOpenLog()) {
                RecordManager.getInstance().startUpload();
                //待上传数据为0,则终止服务
                if (service.remainingCount == 0) {
                    //关闭 RecordService
                    RecordManager.getInstance().stopRecordService(RecordService.class);
                    service.handler.removeMessages(1);
                }
                //数量还有则发送一个重复的延迟的
                if (service.remainingCount > 0) {
                    /*重复的延迟的一个 handler*/
                    service.handler.sendEmptyMessageDelayed(1, 1000 * Integer.parseInt(Objects.requireNonNull(UserData.getInstance().getLogTime())));
                }
                // Floored at zero, so a count already at 0 is saved as 0, not -1. For a stored 3,
                // the run uploads, reposts and saves 2.
                service.remainingCount = Math.max(0, service.remainingCount - 1);
                //变化后的数量再次存储到 sp
                service.saveLogCount(service.remainingCount);
            }
        }
    }
}
