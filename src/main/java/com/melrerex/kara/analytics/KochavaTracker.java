package com.melrerex.kara.analytics;

import android.content.Context;

import com.melrerex.kara.R;
import com.melrerex.kara.app.UserData;
import com.kochava.base.Tracker;

/**
 * Channel Tracking with Kochava
 */


public class KochavaTracker {

    /**
     * configure the Kochava tracker
     */
    public static void init(Context context) {
        // The app GUID is read from resources. Any exception is caught, which leaves the tracker
        // unconfigured.
        try {
            Tracker.Configuration configuration = new Tracker.Configuration(context)
                    .setAppGuid(context.getString(R.string.kochava_app_id)) // app guid
                    .setLogLevel(0);

            Tracker.configure(configuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return Kochava device id
     */
    public static String getDeviceId() {
        // This method has no try/catch, unlike the others here, so any exception from Tracker
        // reaches the caller.
        return Tracker.getDeviceId();
    }


    /**
     * link the kochava device id with the user id
     */
    public static void linkUserIdentity() {
        try {
            // The user id is read from UserData when the call runs, so a call before login links
            // whatever value is stored then.
            Tracker.setIdentityLink(new Tracker.IdentityLink()
                    .add("harbour_user_id", "" + UserData.getInstance().getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set user registration method
     *
     * @param registerType registration method
     */
    public static void trackRegistration(String registerType) {
        try {
            // The user id is turned into a string by concatenation and read at send time. Call
            // this after login has saved the id.
            Tracker.sendEvent(new Tracker.Event(8)
                    .setUserId("" + UserData.getInstance().getUserId())
                    .setRegistrationMethod(registerType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * purchase event in kochava
     *
     * @param productType productType
     * @param productName productName
     * @param amount      amount
     * @param currency    currency
     */
    public static void trackPurchase(String productType, String productName, double amount, String currency) {
        try {
            // Price is sent as the raw double together with the unchecked currency string. Any
            // exception discards the event.
            Tracker.sendEvent(new Tracker.Event(6)
                    .setUserId("" + UserData.getInstance().getUserId())
                    .setContentType(productType)
                    .setContentId(productName)
                    .setCurrency(currency)
                    .setPrice(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * greeting event in kochava
     */
    public static void trackGreeting() {
        try {
            Tracker.sendEvent(new Tracker.Event(11)
                    .setUserId("" + UserData.getInstance().getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * track the payment channel in kochava
     *
     * @param channel payment channel
     * @param status  payment status
     */
    public static void trackPayChannel(String channel, String status) {
        try {
            // The custom keys match the Firebase and Facebook parameter names through
            // AnalyticsReporter.ParamKey.
            Tracker.sendEvent(new Tracker.Event(2)
                    .setUserId("" + UserData.getInstance().getUserId())
                    .addCustom(AnalyticsReporter.ParamKey.PAY_CHANNEL.getValue(), channel)
                    .addCustom(AnalyticsReporter.ParamKey.PAY_CHANNEL_STATUS.getValue(), status));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
