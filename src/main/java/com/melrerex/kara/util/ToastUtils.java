package com.melrerex.kara.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static Context appContext;

    /** Keeps the application context, so later toasts outlive the screen that showed them. */
    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static void show(Activity activity, String text) {
        Toast.makeText(appContext != null ? appContext : activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A missing activity counts as finishing. */
    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Busy while the phone is in a call (the audio mode is not normal). */
    public static boolean isBusy(Activity activity) {
        if (activity == null) {
            return false;
        }
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() != AudioManager.MODE_NORMAL;
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** The age label gets the sex icon on its left: 0 woman, else man. */
    public static void setAgeStyle(Context ctx, TextView tv, int sex) {
        ViewUtil.setSexDrawable(ctx, tv, sex);
    }
}
