package com.torlatro.haha.util;

import android.util.Log;

/**
 * @className: ImLogger
 * @classDescription: 即时通讯（长连接、消息包）日志
 */
public class ImLogger {

	private static final String PREFIX = "IM.";

	/**
	 * 连接与消息流程
	 */
	public static void logMessage(String tag, String msg) {
		Log.i(PREFIX + tag, String.valueOf(msg));
	}

	/**
	 * 连接状态的细节
	 */
	public static void logDetail(String tag, String msg) {
		Log.v(PREFIX + tag, String.valueOf(msg));
	}
}
