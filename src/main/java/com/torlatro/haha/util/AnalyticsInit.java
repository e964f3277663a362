package com.torlatro.haha.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * @className: AnalyticsInit
 * @classDescription: 友盟统计：页面由基类用 onPageStart/onPageEnd 统计，关闭按 Activity 自动统计
 */
public class AnalyticsInit {

	private static boolean initialized;

	public static synchronized void initAnalytics(Activity activity) {
		if (!initialized) {
			MobclickAgent.openActivityDurationTrack(false);
			initialized = true;
		}
	}
}
