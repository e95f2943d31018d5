/*
 * Static get and put helpers over one private SharedPreferences file. Each call looks the file up
 * by name, and each put commits a single key.
 */
package com.melrerex.kara.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key/value store (one SharedPreferences file). */
public final class Prefs {
    private static final String NAME = "kara_prefs";

    private Prefs() {
    }

    private static SharedPreferences sp(Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key, String def) {
        // Returns def when the key is missing. A key stored with another type throws
        // ClassCastException, and this holds for every getter here.
        return sp(ctx).getString(key, def);
    }

    public static void putString(Context ctx, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp(ctx).edit().putString(key, value).apply();
    }

    public static int getInt(Context ctx, String key, int def) {
        return sp(ctx).getInt(key, def);
    }

    public static void putInt(Context ctx, String key, int value) {
        sp(ctx).edit().putInt(key, value).apply();
    }

    public static long getLong(Context ctx, String key, long def) {
        return sp(ctx).getLong(key, def);
    }

    public static void putLong(Context ctx, String key, long value) {
        sp(ctx).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context ctx, String key, float def) {
        return sp(ctx).getFloat(key, def);
    }

    public static void putFloat(Context ctx, String key, float value) {
        sp(ctx).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean def) {
        return sp(ctx).getBoolean(key, def);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static void clear(Context ctx) {
        // Removes every key in this file.
        sp(ctx).edit().clear().apply();
    }
}
