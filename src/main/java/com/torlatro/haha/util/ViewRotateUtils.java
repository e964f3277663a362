package com.torlatro.haha.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * @className: ViewRotateUtils
 * @classDescription: 切换身份时页面绕竖轴翻转一圈
 */
public class ViewRotateUtils {

	public static void rotateView(View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
		animator.setDuration(600);
		animator.start();
	}
}
