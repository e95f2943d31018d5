/*
 * Stores the signed-in user's data and tells registered components about login and logout through
 * app-local broadcasts. login clears the stored user data, copies the LoginBean into UserData,
 * then broadcasts the login action; logout clears the data, broadcasts the logout action, then
 * logs out of RongIMUtils. Components call register with a tag to get a login and a logout
 * receiver bound to their LoginListener, and unregister with the same tag to remove both. The
 * singleton's receivers list pairs each tag with its receivers so duplicates can be refused and
 * registrations undone.
 */
package com.melrerex.kara.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melrerex.kara.message.im.RongIMUtils;
import com.melrerex.kara.model.LoginBean;
import com.melrerex.kara.util.DateFormats;
import com.melrerex.kara.util.Prefs;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 会话管理器
 * 实现：
 * 1.监听登录
 * 2.监听用户登出
 * 3.注销所有其他逻辑的操作
 */
public class SessionManager {

    /**
     * Sender and IntentFilter use these same constants, and LocalBroadcastManager delivers them
     * only inside this app.
     */
    private static final String LOGIN_ACTION = "android.intent.action.LOGIN";
    private static final String LOGOUT_ACTION = "android.intent.action.LOGOUT";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static SessionManager instance;

    /**
     * Holds two records per registered tag, one login and one logout receiver; it is changed only
     * from the synchronized register and unregister.
     */
    private List<ReceiverRecord> receivers = new ArrayList<>();


    public interface LoginListener {
        void onLogin();
        void onLogout();
    }

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private void registerLoginReceiver(Context context, String tag, LoginListener listener) {
        Logger.d(tag + "：注册登录广播");
        LoginReceiver loginReceiver = new LoginReceiver(this, tag, listener);

        IntentFilter intentFilter = new IntentFilter(LOGIN_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, intentFilter);

        // The record keeps the exact receiver object, which unregisterReceiver later needs to
        // remove it.
        ReceiverRecord record = new ReceiverRecord(tag, loginReceiver);
        receivers.add(record);
    }

    private void registerLogoutReceiver(Context context, String tag, LoginListener listener) {
        Logger.d(tag + "：注册登出广播");
        LogoutReceiver logoutReceiver = new LogoutReceiver(this, tag, listener);

        IntentFilter intentFilter = new IntentFilter(LOGOUT_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(logoutReceiver, intentFilter);

        ReceiverRecord record = new ReceiverRecord(tag, logoutReceiver);
        receivers.add(record);
    }

    private static void sendLoginBroadcast() {
        Intent intent = new Intent(LOGIN_ACTION);
        LocalBroadcastManager.getInstance(MyApplication.application).sendBroadcast(intent);
    }

    private static void sendLogoutBroadcast() {
        Intent intent = new Intent(LOGOUT_ACTION);
        LocalBroadcastManager.getInstance(MyApplication.application).sendBroadcast(intent);
    }

    /**
     * The register date is set only when none is stored yet (it is kept through the reset).
     */
    private static void saveLoginInfo(@NonNull LoginBean data) {
        // Set only on the first login; because resetUserData restores the stored date, later
        // logins keep the original one.
        if (TextUtils.isEmpty(UserData.getInstance().getRegisterDate())) {
            UserData.getInstance().setRegisterDate(DateFormats.getDate().format(new Date()));
        }

        UserData.getInstance().setToken(data.getToken());
        UserData.getInstance().setRcToken(data.getRctoken());
        UserData.getInstance().setName(data.getUser().getName());
        UserData.getInstance().setUserId(data.getUser().getUser_id());
        UserData.getInstance().setHeadUrl(data.getUser().getHead_url());
        UserData.getInstance().setVipLevel(data.getUser().getVip_level());
        // Custom service tag is 2 for a VIP user and 1 otherwise.
        if(UserData.isVip()) {
            UserData.getInstance().setCustomServiceTag(2);
        } else {
            UserData.getInstance().setCustomServiceTag(1);
        }

        // Location fields take the server's values only when none is stored, so an existing value
        // is kept.
        if (TextUtils.isEmpty(UserData.getInstance().getLatitude())) {
            UserData.getInstance().setLatitude(data.getUser().getLatitude() + "");
        }

        if (TextUtils.isEmpty(UserData.getInstance().getLongitude())) {
            UserData.getInstance().setLongitude(data.getUser().getLongitude() + "");
        }
        if (TextUtils.isEmpty(UserData.getInstance().getCity())) {
            UserData.getInstance().setCity(data.getUser().getCity());
        }

        UserData.getInstance().setSex(data.getUser().getSex());
    }

    /**
     * Data is cleared before the broadcast, so every onLogout handler already sees the signed-out
     * state.
     */
    public static void logout() {
        resetUserData();
        sendLogoutBroadcast();

        //everything about rc interactive
        RongIMUtils.logout();
    }

    /**
     * device_id and the register date are read before clear() and written back afterwards. If none was stored, null is
     * written back.
     */
    private static void resetUserData(){
        //keep the device_id when the user data is cleared
        String deviceId = Prefs.getString(MyApplication.application, "device_id", null);
        // Both values are read before clear() wipes them, then written back below.
        String registerDate = UserData.getInstance().getRegisterDate();
        UserData.getInstance().clear();
        Prefs.putString(MyApplication.application, "device_id", deviceId);
        UserData.getInstance().setRegisterDate(registerDate);
    }

    /**
     * A tag already in use returns silently: the first listener stays registered and the new one
     * gets no broadcasts.
     */
    public synchronized void register(Context context, String tag, LoginListener listener) {
        if (!isTagAvailable(tag)) {
            return;
        }
        registerLoginReceiver(context, tag, listener);
        registerLogoutReceiver(context, tag, listener);
    }

    /**
     * Removes every record for the tag, both login and logout; an unknown tag changes nothing.
     * Iterator.remove avoids a ConcurrentModificationException while deleting during the loop.
     */
    public synchronized void unregister(Context context, String tag) {
        Iterator<ReceiverRecord> iterator =  receivers.iterator();
        while (iterator.hasNext()) {
            ReceiverRecord record = iterator.next();
            if (record.tag.equals(tag)) {
                Logger.d(tag + "：解注册登录或登出广播");
                LocalBroadcastManager.getInstance(context).unregisterReceiver(record.receiver);
                iterator.remove();
            }
        }
    }

    private boolean isTagAvailable(String tag) {
        for (ReceiverRecord receiverRecord : receivers) {
            if (receiverRecord.tag.equals(tag)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reset comes first so no field of a previous user survives; the broadcast comes last so
     * onLogin handlers read the newly saved data.
     */
    public static void login(@NonNull LoginBean data) {
        resetUserData();
        saveLoginInfo(data);
        sendLoginBroadcast();
    }


    /**
     * Pairs a registrant's tag with one receiver so unregister can find it by tag.
     */
    private class ReceiverRecord {
        String tag;
        BroadcastReceiver receiver;

        ReceiverRecord(String tag, BroadcastReceiver receiver) {
            this.tag = tag;
            this.receiver = receiver;
        }
    }

}
