/*
 * Stores voice-call pricing, the RTM token and the talk account in app preferences through static
 * accessors bound to the application context, and controls RTM start-up. init creates the RTM
 * client only when the feature switch is on and the user is VIP. login then uses the cached token
 * and talk account, or hands off to ConfigRepository when no token is cached. init must come
 * first, since loginRtmClient ignores the call when no client exists.
 */
package com.melrerex.kara.message.voice;

import android.content.Context;
import android.text.TextUtils;

import com.melrerex.kara.config.ConfigRepository;
import com.melrerex.kara.config.FeatureSwitch;
import com.melrerex.kara.app.MyApplication;
import com.melrerex.kara.app.UserData;
import com.melrerex.kara.util.Prefs;

/**
 * 是否打开agora agora的 service
 * 是否打开agora 语音功能
 */
public class AgoraUtil {

    public static final String KEY_IS_AGORA_RTMTOKEN = "KEY_IS_AGORA_RTMTOKEN";
    public static final String KEY_IS_OPEN_AGORA = "isOpenAgora";


    public static final String KEY_IS_TALK_ACCOUNT = "talk_account";
    public static final String KEY_IS_AUDIO_TALK_PAY_FCOIN = "audio_talk_pay_fcoin";
    public static final String KEY_IS_TALK_PAY_TIME_UNIT = "audio_talk_pay_timeunit";

    public static void setAudioTalkPayTimeUnit(int payTimeUnit) {
        Prefs.putInt(MyApplication.application, KEY_IS_TALK_PAY_TIME_UNIT, payTimeUnit);
    }

    public static int getAudioTalkPayTimeUnit() {
        // Reads 0 when the value was never stored, as does the fcoin getter.
        return Prefs.getInt(MyApplication.application, KEY_IS_TALK_PAY_TIME_UNIT, 0);
    }


    public static void setAudioTalkPayFcoin(int talkPayFcoin) {
        Prefs.putInt(MyApplication.application, KEY_IS_AUDIO_TALK_PAY_FCOIN, talkPayFcoin);
    }

    public static int getAudioTalkPayFcoin() {
        return Prefs.getInt(MyApplication.application, KEY_IS_AUDIO_TALK_PAY_FCOIN, 0);
    }


    public static void setOpenAgora(boolean isOpen) {
        Prefs.putBoolean(MyApplication.application, KEY_IS_OPEN_AGORA, isOpen);
    }

    public static boolean isOpenAgora() {
        return Prefs.getBoolean(MyApplication.application, KEY_IS_OPEN_AGORA, false);
    }

    public static String getAgoraRtmToken() {
        // Returns null when nothing was stored, which login treats as missing.
        return Prefs.getString(MyApplication.application, KEY_IS_AGORA_RTMTOKEN, null);
    }

    public static void setAgoraRtmToken(String token) {
        Prefs.putString(MyApplication.application, KEY_IS_AGORA_RTMTOKEN, token);
    }


    public static void setTalkAccount(String account) {
        Prefs.putString(MyApplication.application, KEY_IS_TALK_ACCOUNT, account);
    }

    public static String getTalkAccount() {
        return Prefs.getString(MyApplication.application, KEY_IS_TALK_ACCOUNT, null);
    }

    public static boolean isOnline() {
        // True only when the last reported state equals connected (3); every other state,
        // reconnecting included, counts as offline.
        return AgoraRtmClientManager.getInstance().getRtmConnectionState() == RtmConnectionState.CONNECTION_STATE_CONNECTED;
    }

    public static void init(Context context) {
        // login repeats only the VIP check, not this feature-switch check.
        if (!FeatureSwitch.isAgoraOpen()) {
            return;
        }
        if (UserData.isVip()) {
            AgoraRtmClientManager.getInstance().initRtmClient(context);
        }
    }

    //RTM登录
    public static void login() {
        if (!UserData.isVip()) {
            return;
        }
        // Skips login while connected, so repeated calls do not log in twice; connecting and
        // reconnecting are not connected and still lead to a login.
        if (!AgoraUtil.isOnline()) {
            if (TextUtils.isEmpty(AgoraUtil.getAgoraRtmToken())) {
                // With no cached token, the work is handed to ConfigRepository's loginRtm.
                ConfigRepository.Companion.getInstance().loginRtm();
            } else {
                AgoraRtmClientManager.getInstance().loginRtmClient(AgoraUtil.getAgoraRtmToken(), AgoraUtil.getTalkAccount());
            }
        }
    }
}
