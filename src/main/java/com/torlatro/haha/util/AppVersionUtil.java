package com.torlatro.haha.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @className: AppVersionUtil
 * @classDescription: 应用版本名
 */
public class AppVersionUtil {

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logError("AppVersionUtil", e.getMessage(), e);
			return "";
		}
	}
}
