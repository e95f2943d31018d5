/*
 * Static methods for setup, attaching an Application, tagging and recording events, each with an
 * empty body, so calls change nothing; the public tag field holds the only state.
 */
package com.melrerex.kara.util2;

import android.app.Application;

public class AppConstants {
    public static String tag;
    private static void logMessage(String text) {
    }

    public static void setup () {

    }

    public static void attachApplication (Application application) {

    }

    public static void setTag(String tag) {
    }

    public static void recordEvent(String monitorPoint, String codePoint, double argTotalPV, String eventLabel) {
    }
}
