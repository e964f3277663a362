/*
 * Error callback for the password fragment: hides its loading, then passes the error code and
 * description to its handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class UpdatePasswordFailureListener implements BaseRequest.ErrorCallback {

	final UpdatePasswordFragment fragment;

	UpdatePasswordFailureListener(UpdatePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int error, String description) {
		fragment.hideLoading();
		fragment.handleError(error, description);
	}
}
