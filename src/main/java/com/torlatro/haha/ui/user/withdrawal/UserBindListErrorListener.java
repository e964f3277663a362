package com.torlatro.haha.ui.user.withdrawal;

import com.torlatro.haha.api.BaseRequest;

class UserBindListErrorListener implements BaseRequest.ErrorCallback {
	final UserBindListActivity activity;

	UserBindListErrorListener(UserBindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorText) {
		activity.hideLoading();
		activity.handleError(errorCode, errorText);
	}
}
