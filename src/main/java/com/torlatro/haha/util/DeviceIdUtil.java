package com.torlatro.haha.util;

import android.content.Context;
import android.provider.Settings;

/**
 * @className: DeviceIdUtil
 * @classDescription: 设备标识：长连接设备登录与设备注册使用
 */
public class DeviceIdUtil {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
