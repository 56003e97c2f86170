package com.melsabex.chufang.utils;

import android.content.Context;

public class ApplicationException implements Thread.UncaughtExceptionHandler {

	private static ApplicationException myCrashHandler;
	private Context mContext;
	/** The default handler before this one, which reports the crash and ends the process. */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private ApplicationException(Context mContext) {
		this.mContext = mContext;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * Only the first Context is kept; the argument of later calls is ignored.
	 */
	public synchronized static ApplicationException
			getInstance(Context mContext) {
		if (myCrashHandler == null) {
			myCrashHandler = new ApplicationException(mContext);
		}
		return myCrashHandler;
	}

	/**
	 * Logs the thread id and the messages, then passes the exception on to the former default
	 * handler. A null message is logged as "null".
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		/** 记录错误信息 */
		LogUtils.d("错误ID:" + t.getId());
		LogUtils.d("错误信息:" + e.getMessage());
		LogUtils.d("详细错误信息:"+ e.getLocalizedMessage());

		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}
}
