/*
 * Process-wide registry of activities, kept in insertion order. Activities are tracked only if
 * they call addActivity, and killActivity or AppExit finish them. The stack holds strong
 * references until an activity is removed or AppExit clears it.
 */
package com.melsabex.chufang.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of open activities, so that one of them or all can be closed from anywhere.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes the activity and drops it from the stack.
     */
    public void killActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every activity on the stack. The process is left to the system, as on any exit.
     */
    public void AppExit(Context context) {
        // Finishes in the loop and clears once afterwards, because removing from the stack inside
        // this loop would throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
