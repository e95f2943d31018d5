// Stand-in for Facebook's AppEventsLogger (com.facebook.android:facebook-core, which needs an SDK init the app never makes and sends to Facebook's servers): keeps logged events in memory.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {

    /** Events logged so far, oldest first: name, then its parameters (null if none). */
    public static final List<Object[]> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (events) {
            events.add(new Object[]{eventName, parameters});
        }
    }

    /** A purchase is kept as the event "purchase", its parameters plus "amount" and "currency". */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle all = parameters == null ? new Bundle() : new Bundle(parameters);
        all.putDouble("amount", purchaseAmount.doubleValue());
        all.putString("currency", currency.getCurrencyCode());
        logEvent("purchase", all);
    }
}
