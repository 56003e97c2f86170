/*
 * Sends debug messages to Logcat under one shared tag, so all of the app's logging can be filtered
 * together.
 */
package com.melsabex.chufang.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "chufang";

    /**
     * A null message is logged as "null"; Log.d itself would throw on it.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
