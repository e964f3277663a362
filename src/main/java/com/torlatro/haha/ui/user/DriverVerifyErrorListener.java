/*
 * On a failed request, hides the UserDriverVerifyActivity loading indicator first, then passes the
 * error code and message to its handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class DriverVerifyErrorListener implements BaseRequest.ErrorCallback {

	final UserDriverVerifyActivity activity;

	DriverVerifyErrorListener(UserDriverVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.hideLoading();
		activity.handleError(errorCode, message);
	}
}
