package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.api.BaseRequest;

class RegisterSmsResultListener implements BaseRequest.ErrorCallback {

	final RegisterValidSmsActivity activity;
	
	RegisterSmsResultListener(RegisterValidSmsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorText) {
		// Hides the loading dialog shown by requestVerifyCode before the error is reported.
		activity.hideLoading();
		activity.handleError(errorCode, errorText);
	}

}
