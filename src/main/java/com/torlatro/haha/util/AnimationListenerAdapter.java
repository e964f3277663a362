package com.torlatro.haha.util;

import android.view.animation.Animation;

/**
 * @className: AnimationListenerAdapter
 * @classDescription: 只关心部分回调的动画监听的基类，其余回调不处理
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
		// 子类按需覆盖
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 子类按需覆盖
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// 子类按需覆盖
	}
}
