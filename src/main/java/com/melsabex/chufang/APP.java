/*
 * Runs at process start: initializes the push library with the app context, then installs the
 * ApplicationException instance as the default handler for uncaught exceptions.
 */
package com.melsabex.chufang;

import android.app.Application;

import com.melsabex.chufang.utils.ApplicationException;

import cn.jpush.android.api.JPushInterface;

/**
 * 初始化资源
 */
public class APP extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        Thread.setDefaultUncaughtExceptionHandler(ApplicationException.getInstance(this));
    }
}
