/*
 * Passes a failed request's error code and message straight to UserCenterActivity.handleError.
 * Unlike the other error listeners here, it hides no loading view.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class UserCenterErrorListener implements BaseRequest.ErrorCallback {

	final UserCenterActivity activity;

	UserCenterErrorListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleError(errorCode, message);
	}
}
