/*
 * Connects PhotoPicker results to the verify screen: a picked file's path goes to uploadImage, and
 * a failed pick only shows a retry toast.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;

import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;

class DriverVerifyPhotoPicker extends PhotoPicker {

	final UserDriverVerifyActivity activity;

	/**
	 * mActivity goes to PhotoPicker, while activity receives the callbacks.
	 */
	DriverVerifyPhotoPicker(UserDriverVerifyActivity activity, Activity mActivity) {
		super(mActivity);
		this.activity = activity;
	}

	@Override
	public void onPicked(File file) {
		activity.uploadImage(file.getPath());
	}

	@Override
	public void onPickFailed() {
		ToastUtil.showToast(activity, "选择图片失败了，请重新选择!");
	}
}
