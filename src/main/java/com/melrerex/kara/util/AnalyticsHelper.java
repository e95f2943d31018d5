/*
 * Thin wrappers that send fixed pay-screen event names to the analytics logger. The start and
 * purchase events carry the product name in a one-entry Bundle, and the others send no parameters.
 */
package com.melrerex.kara.util;

import android.os.Bundle;

/** The pay screen's stamp and page events, sent like the other events of analytics.AnalyticsHelper. */
public class AnalyticsHelper {

    public static void trackPageView() {
        com.melrerex.kara.analytics.AnalyticsHelper.log("pay_page_view", null);
    }

    public static void trackStampStart(String product) {
        com.melrerex.kara.analytics.AnalyticsHelper.log("stamp_pay_start", product(product));
    }

    public static void trackStampSuccess() {
        com.melrerex.kara.analytics.AnalyticsHelper.log("stamp_pay_success", null);
    }

    public static void trackStampPurchase(String product) {
        com.melrerex.kara.analytics.AnalyticsHelper.log("stamp_purchase", product(product));
    }

    /**
     * Builds the parameter Bundle under the key "product"; a null name is stored as a null value.
     */
    private static Bundle product(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("product", name);
        return bundle;
    }
}
