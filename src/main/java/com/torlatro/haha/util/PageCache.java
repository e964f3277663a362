package com.torlatro.haha.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torlatro.haha.HahaApplication;

import java.lang.reflect.Type;

/**
 * @className: PageCache
 * @classDescription: 列表页最近一次的数据（按当前用户、页面和键保存为 JSON），打开页面时先显示
 */
public class PageCache {

	private static PageCache instance;

	private final SharedPreferences prefs;

	private final Gson gson = new Gson();

	private PageCache(Context context) {
		prefs = context.getSharedPreferences("page_cache", Context.MODE_PRIVATE);
	}

	public static synchronized PageCache getInstance() {
		if (instance == null) {
			instance = new PageCache(HahaApplication.getInstance());
		}
		return instance;
	}

	public void putPage(Class<?> page, Object data) {
		putPage(page, null, data);
	}

	public void putPage(Class<?> page, String key, Object data) {
		prefs.edit().putString(buildKey(page, key), gson.toJson(data)).commit();
	}

	@SuppressWarnings("unchecked")
	public <T> T getPage(Class<?> page, String key, Type type) {
		String json = prefs.getString(buildKey(page, key), null);
		if (json == null) {
			return null;
		}
		return (T) gson.fromJson(json, type);
	}

	private static String buildKey(Class<?> page, String key) {
		return SharedPrefs.OwnUserConfig.getId() + "_" + page.getName()
				+ (key == null ? "" : "_" + key);
	}
}
