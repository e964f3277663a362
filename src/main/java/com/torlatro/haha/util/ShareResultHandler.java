package com.torlatro.haha.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torlatro.haha.HahaApplication;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * @className: ShareResultHandler
 * @classDescription: 分享结果回到主线程提示；分享成功时上报分享积分
 */
class ShareResultHandler extends Handler {

	final PlatformActionListener listener;

	ShareResultHandler(PlatformActionListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			ToastUtil.show(HahaApplication.getInstance(), "分享成功");
			if (ShareUtils.shareType != null) {
				ShareUtils.reportShare(ShareUtils.shareType.getScoreType());
			}
		} else {
			ToastUtil.show(HahaApplication.getInstance(), "分享失败");
		}
	}
}
