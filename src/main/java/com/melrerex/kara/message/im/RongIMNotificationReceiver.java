/*
 * Receives RongIM push notifications and logs the object name of each arriving message.
 */
package com.melrerex.kara.message.im;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongIMNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if(pushNotificationMessage != null){
            Logger.d((Object) pushNotificationMessage.getObjectName());
        }
        // Returning false here and on click leaves both events to the push library's default
        // handling.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

}
