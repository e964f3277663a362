/*
 * Error callback for the sign screen: hides loading, then passes the error code and description to
 * handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class UpdateUserSignErrorListener implements BaseRequest.ErrorCallback {
	final UpdateUserSignActivity activity;

	UpdateUserSignErrorListener(UpdateUserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error, String description) {
		activity.hideLoading();
		activity.handleError(error, description);
	}

}
