/*
 * Keeps a process-wide list of activities, newest on top, which callers push and remove. The
 * finishing methods work from the top down: each pass reads the top, finishes it and drops it from
 * the list, so the list shrinks by one until the stop condition holds. The list is static and
 * created on the first push, while pendingTarget lives on the lazily created singleton.
 */
package com.melrerex.kara.util;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityStack {

    private static final String TAG = "ActivityStack";
    private static LinkedList<Activity> activities;
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Returns the most recently pushed activity still listed, or null before any push or once the
     * list is empty.
     */
    public Activity getTopActivity() {
        if (activities == null || activities.size() == 0) {
            return null;
        }
        return activities.peekLast();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    private String pendingTarget ="";

    public String getPendingTarget() {
        return pendingTarget;
    }


    public void finishAll() {
        Activity activity;

        while ((activity = getTopActivity()) != null) {
            finishActivity(activity);
        }
    }

    public void finishTop() {
        Activity activity = getTopActivity();
        finishActivity(activity);
    }

    /**
     * Stops at the first activity whose exact class equals activityClass and leaves it open; subclasses do not
     * match. If none matches, everything is finished.
     */
    public void finishUntil(Class activityClass) {
        Activity activity;
        while ((activity = getTopActivity()) != null) {
            if (activity.getClass().equals(activityClass)) {
                break;
            }
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<Activity>();
        }
        activities.addLast(activity);
    }

    /**
     * The target is stored on the singleton before everything finishes, so getPendingTarget
     * returns it afterwards.
     */
    public void setTargetAndFinishAll(String target) {
        instance.pendingTarget = target;
        finishAll();
    }

    public int getActivityCount() {
        int size = 0;
        if (activities != null) {
            size = activities.size();
        }
        return size;
    }

    public void popToClass(Class<? extends Activity> activityClass) {
        // Never finishes the last activity and compares classes by identity: with [A, B, C] and
        // class A it finishes C then B; with a class not present it still stops with only A left.
        while (getActivityCount() > 1 && getTopActivity().getClass() != activityClass) {
            finishTop();
        }
    }

    public void finishIfTop(Class<? extends Activity> activityClass) {
        Activity top = getTopActivity();
        // Matches by fully qualified class name rather than by class identity.
        if (top != null && top.getClass().getName().equals(activityClass.getName())) {
            finishActivity(top);
        }
    }

    public void trimToCount(int count) {
        // Negative counts act as zero; count 2 with five activities finishes the top three.
        while (Math.max(count, 0) < getActivityCount()) {
            finishTop();
        }
    }
}
