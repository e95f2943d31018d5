/*
 * Local broadcast receiver that SessionManager registers for its logout action; on each broadcast
 * it logs with the registrant's tag and calls that listener's onLogout.
 */
package com.melrerex.kara.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

class LogoutReceiver extends BroadcastReceiver {
    final SessionManager manager;
    final String tag;
    final SessionManager.LoginListener listener;

    LogoutReceiver(SessionManager manager, String tag, SessionManager.LoginListener listener) {
        this.manager = manager;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(tag + "：接收到登出广播");
        listener.onLogout();
    }
}
