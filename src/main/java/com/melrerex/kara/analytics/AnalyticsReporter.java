package com.melrerex.kara.analytics;

import android.content.Context;

import com.melrerex.kara.analytics.tracking.KochavaNetworkTracker;

/**
 * AnalyticsReporter
 * analytics reporter is the facade to report analytics with multi services
 * <p>
 * Channel Tracking system : Kochava
 */

public class AnalyticsReporter {

    /**
     * These strings are the literal names sent to the services. Renaming one changes the reported
     * data.
     */
    public enum ParamKey {
        REGIST_METHOD_ONE_KEY("one_key_register"),
        PAY_CHANNEL("channel"),
        PAY_CHANNEL_STATUS("channel_status");

        private String value;

        ParamKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum EventName {
        GREET("greet"),
        PAY_CHANNEL_CLICK("pay_channel_click");

        private String value;

        EventName(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * initial the analytics in application
     *
     * @param context context
     */
    public static void init(Context context) {
        // FacebookEvents.setup does nothing. Kochava is configured here, before any tracking call.
        FacebookEvents.setup();
        KochavaTracker.init(context);
        KochavaNetworkTracker.init();
    }


    /**
     * bind user identity [kochava]
     */
    public static void linkUser() {
        // kochava bind user identity
        KochavaTracker.linkUserIdentity();
    }


    /**
     * track the registration event with every service.
     *
     * @param method registration method
     */
    public static void trackRegistration(String method) {
        // The Firebase, Facebook and Kochava calls each catch their own exceptions, so one failing
        // service does not stop the others.
        FirebaseEvents.logRegistration(method);
        FacebookEvents.logRegistration(method);
        KochavaNetworkTracker.trackRegistration(method);
        KochavaTracker.trackRegistration(method);
    }

    /**
     * track the purchase event with every service.
     *
     * @param productType productType
     * @param productName productName
     * @param price       order price
     * @param currency    currency
     */
    public static void trackPurchase(String productType, String productName, double price, String currency) {
        // Firebase receives only price and currency. Facebook and Kochava also receive the product
        // type and name.
        FirebaseEvents.logPurchase(price, currency);
        FacebookEvents.logPurchase(productType, productName, price, currency);
        KochavaTracker.trackPurchase(productType, productName, price, currency);
        KochavaNetworkTracker.trackPurchase(productType, productName, price, currency);
    }

    /**
     * report to Firebase ,Facebook ,Kochava : user do greeting event
     */
    public static void trackGreeting() {
        // Greetings go only to Firebase, Facebook and Kochava. KochavaNetworkTracker is not called.
        FirebaseEvents.logGreeting();
        FacebookEvents.logGreeting();
        KochavaTracker.trackGreeting();
    }

    /**
     * track the payment channel
     *
     * @param channel payment channel
     * @param status  payment status
     */
    public static void trackPayChannel(String channel, String status) {
        // Pay channel events skip KochavaNetworkTracker and go to the same three services as greetings.
        FirebaseEvents.logPayChannel(channel, status);
        FacebookEvents.logPayChannel(channel, status);
        KochavaTracker.trackPayChannel(channel, status);
    }
}
