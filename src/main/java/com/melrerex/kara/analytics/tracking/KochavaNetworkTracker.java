package com.melrerex.kara.analytics.tracking;

import com.kochava.base.Tracker;
import com.melrerex.kara.app.UserData;

/**
 * Kochava events that carry the install's attribution network (analytics.attribution.InstallAttribution),
 * beside the plain ones of KochavaTracker. Failures never reach the caller.
 */
public class KochavaNetworkTracker {

    /** Links the Kochava device id, so later events can be joined to this install. */
    public static void init() {
        try {
            Tracker.setIdentityLink(new Tracker.IdentityLink().add("device_id", Tracker.getDeviceId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackRegistration(String method) {
        send(new Tracker.Event(8).setRegistrationMethod(method));
    }

    public static void trackPurchase(String productType, String productName, double price, String currency) {
        send(new Tracker.Event(6).setContentType(productType).setContentId(productName)
                .setCurrency(currency).setPrice(price));
    }

    private static void send(Tracker.Event event) {
        try {
            String network = com.melrerex.kara.analytics.attribution.InstallAttribution.networkName;
            Tracker.sendEvent(event.setUserId("" + UserData.getInstance().getUserId())
                    .addCustom("network", network == null ? "organic" : network));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
