package com.torlatro.haha.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlatro.haha.HahaApplication;

/**
 * @className: Preferences
 * @classDescription: 应用默认配置文件里的界面选项
 */
public class Preferences {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(HahaApplication.getInstance());
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}
