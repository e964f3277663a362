package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.view.View;

import com.torlatro.haha.util.KeyboardUtils;

/**
 * 有输入框的页面关闭时收起软键盘，让输入法放开页面的视图
 */
public class ActivityReleaser {

	public static void release(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			KeyboardUtils.hideKeyboard(activity, focus);
			focus.clearFocus();
		}
	}
}
