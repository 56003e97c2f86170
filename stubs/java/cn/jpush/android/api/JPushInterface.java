package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK, which no registry here serves. A push service is not rebuilt:
 * init only lets APP start.
 */
public class JPushInterface {

    public static void init(Context context) {
    }
}
