/*
 * Every helper below log hands a fixed event name and a null Bundle to log. log then sends that
 * same name and Bundle first to Firebase Analytics and then to the Facebook app events logger.
 * Both loggers are fetched on each call from MyApplication.application, the static that the
 * Application sets in its onCreate. Nothing is kept between calls, so the helpers may be called in
 * any order.
 */
package com.melrerex.kara.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrerex.kara.app.MyApplication;

/**
 * The app's named events, each sent to Firebase and Facebook under its snake_case name. As in
 * FirebaseEvents and FacebookEvents, a failing service never reaches the caller.
 */
public class AnalyticsHelper {

    /**
     * params goes unchanged to both services; every helper in this class passes null, so their
     * events carry only a name.
     */
    public static void log(String event, Bundle params) {
        // Each service has its own try, so a Firebase failure still lets the Facebook event go
        // out.
        try {
            FirebaseAnalytics.getInstance(MyApplication.application).logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppEventsLogger.newLogger(MyApplication.application).logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCameraPermissionGranted() {
        log("camera_permission_granted", null);
    }

    public static void logCallIn() {
        log("log_call_in", null);
    }

    public static void logCallInAuto() {
        log("log_call_in_auto", null);
    }

    public static void logCallInConnected() {
        log("log_call_in_connected", null);
    }

    public static void logCallOut() {
        log("log_call_out", null);
    }

    public static void logCallOutConnected() {
        log("log_call_out_connected", null);
    }

    /**
     * This is a separate event name from trackCallBusy's, so a screen that calls both logs two
     * different events.
     */
    public static void onCallBusy() {
        log("on_call_busy", null);
    }

    /**
     * This is not the same event as onVideoCallStart; each helper is logged only under its own
     * name.
     */
    public static void onCallStart() {
        log("on_call_start", null);
    }

    public static void onGreetPolicySend() {
        log("on_greet_policy_send", null);
    }

    public static void onMessageTabClick() {
        log("on_message_tab_click", null);
    }

    public static void onRechargeStampClick() {
        log("on_recharge_stamp_click", null);
    }

    public static void onRechargeStampPageShown() {
        log("on_recharge_stamp_page_shown", null);
    }

    public static void onUserDetailOpen() {
        log("on_user_detail_open", null);
    }

    public static void onVideoCallStart() {
        log("on_video_call_start", null);
    }

    public static void onVideoPreviewStart() {
        log("on_video_preview_start", null);
    }

    public static void trackBalanceNotEnough() {
        log("track_balance_not_enough", null);
    }

    public static void trackCallAllowed() {
        log("track_call_allowed", null);
    }

    public static void trackCallAvailable() {
        log("track_call_available", null);
    }

    public static void trackCallBusy() {
        log("track_call_busy", null);
    }

    public static void trackCallConnected() {
        log("track_call_connected", null);
    }

    public static void trackCallRejected() {
        log("track_call_rejected", null);
    }

    public static void trackCallUnavailable() {
        log("track_call_unavailable", null);
    }

    public static void trackChat() {
        log("track_chat", null);
    }

    public static void trackCoinCallDialogShow() {
        log("track_coin_call_dialog_show", null);
    }

    public static void trackHangUpClick() {
        log("track_hang_up_click", null);
    }

    public static void trackHangUpVideoClick() {
        log("track_hang_up_video_click", null);
    }

    public static void trackOpenVipClick() {
        log("track_open_vip_click", null);
    }

    /**
     * This is distinct from trackOpenVipClick, and the two names are never merged into one event.
     */
    public static void trackOpenVipVideoClick() {
        log("track_open_vip_video_click", null);
    }

    public static void trackOptionClick() {
        log("track_option_click", null);
    }

    public static void trackQaVideoCommand() {
        log("track_qa_video_command", null);
    }

    public static void trackRecordedVideoCall() {
        log("track_recorded_video_call", null);
    }

    /**
     * Each see-mail helper logs only its own name; the more specific ones do not also send
     * track_see_mail.
     */
    public static void trackSeeInviteDateMail() {
        log("track_see_invite_date_mail", null);
    }

    public static void trackSeeMail() {
        log("track_see_mail", null);
    }

    public static void trackSeeRbtMail() {
        log("track_see_rbt_mail", null);
    }

    public static void trackSeeSayHelloMail() {
        log("track_see_say_hello_mail", null);
    }

    public static void trackSeeStrategyMail() {
        log("track_see_strategy_mail", null);
    }

    public static void trackStampClick() {
        log("track_stamp_click", null);
    }

    /**
     * Unlike onRechargeStampPageShown, this name starts with track_, as the other track helpers'
     * names do.
     */
    public static void trackVipPageShow() {
        log("track_vip_page_show", null);
    }

}
