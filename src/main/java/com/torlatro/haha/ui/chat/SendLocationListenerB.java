package com.torlatro.haha.ui.chat;

import android.view.View;

/**
 * 发送位置界面的“发送”按钮：截取地图快照，截好后由 SendLocationActivity.onSnapshot 返回位置和图片
 */
class SendLocationListenerB implements View.OnClickListener {
	final SendLocationActivity activity;

	SendLocationListenerB(SendLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.mapFragment.getPageName();
	}
}
