package com.torlatro.haha.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * @className: CacheDirs
 * @classDescription: 聊天图片、语音和地图截图的缓存目录
 */
public class CacheDirs {

	public static String getImageDir(Context context) {
		return getCacheRoot(context) + File.separator + "image";
	}

	public static String getAudioDir(Context context) {
		return getCacheRoot(context) + File.separator + "audio";
	}

	public static String getMapDir(Context context) {
		return getCacheRoot(context) + File.separator + "map";
	}

	/**
	 * 网络资源在缓存目录中对应的文件：文件名取地址的摘要
	 */
	public static String buildFilePath(String dir, String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return dir + File.separator + MoneyFormatter.toCacheKey(url);
	}

	/**
	 * 外部存储可用时放在外部缓存目录，否则放在应用内部缓存目录
	 */
	private static String getCacheRoot(Context context) {
		File root = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = context.getExternalCacheDir();
		}
		if (root == null) {
			root = context.getCacheDir();
		}
		return root.getPath();
	}
}
