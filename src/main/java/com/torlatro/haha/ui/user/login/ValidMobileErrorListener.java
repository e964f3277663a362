/*
 * Error callback for the verifyCode request. It calls hideLoading on the activity, then passes the
 * unchanged code and text to handleError.
 */
package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.api.BaseRequest;

class ValidMobileErrorListener implements BaseRequest.ErrorCallback {

	final ValidMobileActivity activity;
	
	ValidMobileErrorListener(ValidMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorText) {
		activity.hideLoading();
		activity.handleError(errorCode, errorText);
	}

}
