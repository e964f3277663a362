package com.torlatro.haha.util;

import android.util.Log;

/**
 * @className: Logger
 * @classDescription: 应用日志
 */
public class Logger {

	public static void logDebug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logWarn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void logWarn(String tag, long value) {
		Log.w(tag, String.valueOf(value));
	}

	public static void logError(String tag, String msg, Exception e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	/**
	 * 以对象作标签：字符串原样使用，其他对象取类名
	 */
	public static void logDebugObjects(Object tag, Object msg) {
		String t = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
		Log.d(t, String.valueOf(msg));
	}
}
