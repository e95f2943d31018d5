/*
 * Logs the same four app events to Firebase Analytics, getting the FirebaseAnalytics instance from
 * MyApplication.application on every call. Purchase and sign-up use Firebase's predefined event
 * and parameter constants, while greeting and pay-channel use the custom names from
 * AnalyticsReporter's enums. Each method catches any Exception and prints it, so a failure drops
 * only that event and the caller continues.
 */
package com.melrerex.kara.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrerex.kara.app.MyApplication;

/**
 * Track the important event in Firebase
 */


public class FirebaseEvents {

    /**
     * log purchase event in Firebase
     *
     * @param amount   amount
     * @param currency currency
     */
    public static void logPurchase(double amount, String currency) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application);
            Bundle params = new Bundle();
            // Only the amount, as a double under VALUE, and the raw currency string are sent;
            // product type and name are not part of the Firebase purchase, and the currency is
            // passed through without being checked.
            params.putDouble(FirebaseAnalytics.Param.VALUE, amount);
            params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * log register event in Firebase
     *
     * @param registerType registerType
     */
    public static void logRegistration(String registerType) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.METHOD, registerType);
            // Registration maps to Firebase's SIGN_UP event, with the caller's method string under
            // METHOD.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * log greeting event in Firebase
     */
    public static void logGreeting() {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application);
            // A null Bundle logs the greet event with no parameters.
            firebaseAnalytics.logEvent(AnalyticsReporter.EventName.GREET.getValue(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * track the payment channel
     *
     * @param channel payment channel
     * @param status  payment status
     */
    public static void logPayChannel(String channel, String status) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application);
            Bundle params = new Bundle();
            params.putString(AnalyticsReporter.ParamKey.PAY_CHANNEL.getValue(), channel);
            params.putString(AnalyticsReporter.ParamKey.PAY_CHANNEL_STATUS.getValue(), status);
            // Uses the same "channel" and "channel_status" keys and event name as the Facebook
            // path, so both services report matching fields.
            firebaseAnalytics.logEvent(AnalyticsReporter.EventName.PAY_CHANNEL_CLICK.getValue(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
