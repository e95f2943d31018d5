/*
 * Sends purchase, registration, greeting and pay-channel events to Facebook App Events, building a
 * new AppEventsLogger on MyApplication.application for every call. Each method catches any
 * Exception and only prints its stack trace, so a reporting failure loses that one event and is
 * not rethrown to the caller. Greeting and pay-channel names and keys come from
 * AnalyticsReporter's enums, so they match the strings the other services receive.
 */
package com.melrerex.kara.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.melrerex.kara.app.MyApplication;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEvents {

    /**
     * nothing to set up
     */
    public static void setup() {
    }

    /**
     * report payment event
     *
     * @param contentType contentType
     * @param contentId   contentId
     * @param amount      amount
     * @param currency    currency
     */
    public static void logPurchase(String contentType, String contentId, double amount, String currency){
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.application);
            Bundle parameters = new Bundle();
            parameters.putString("fb_content_id", contentId);
            parameters.putString("fb_content_type", contentType);
            // Currency.getInstance throws for a null currency or one that is not an ISO 4217 code;
            // the catch below then drops the purchase instead of sending it.
            logger.logPurchase(new BigDecimal(amount), Currency.getInstance(currency), parameters);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logRegistration(String registerType){
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.application);
            Bundle parameters = new Bundle();
            parameters.putString("fb_registration_method", registerType);
            // Registration is sent under Facebook's standard completed-registration event name,
            // with the method string in fb_registration_method.
            logger.logEvent("fb_mobile_complete_registration", parameters);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logGreeting() {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.application);
            // The greet event carries no parameters.
            logger.logEvent(AnalyticsReporter.EventName.GREET.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPayChannel(String channel, String status) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.application);
            Bundle parameters = new Bundle();
            parameters.putString(AnalyticsReporter.ParamKey.PAY_CHANNEL.getValue(), channel);
            parameters.putString(AnalyticsReporter.ParamKey.PAY_CHANNEL_STATUS.getValue(), status);
            // The channel and status travel under the keys "channel" and "channel_status" from
            // ParamKey.
            logger.logEvent(AnalyticsReporter.EventName.PAY_CHANNEL_CLICK.getValue(), parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
