// Stand-in for Firebase Analytics (not served here): keeps the events the app logs, in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
        public static final String SIGN_UP = "sign_up";
    }

    public static final class Param {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String METHOD = "method";
    }

    private static FirebaseAnalytics instance;

    /** Events logged so far, oldest first: name, then its parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params});
    }
}
