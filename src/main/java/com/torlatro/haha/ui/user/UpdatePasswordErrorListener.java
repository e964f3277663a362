/*
 * Error callback for the password activity: hides loading, then passes the error code and
 * description to handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class UpdatePasswordErrorListener implements BaseRequest.ErrorCallback {

	final UpdatePasswordActivity activity;

	UpdatePasswordErrorListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error, String description) {
		activity.hideLoading();
		activity.handleError(error, description);
	}
}
