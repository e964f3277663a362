/*
 * On a failed request, hides the BindingShareActivity loading indicator, then passes the error
 * code and message to its handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class UnbindErrorCallback implements BaseRequest.ErrorCallback {

	final BindingShareActivity activity;

	UnbindErrorCallback(BindingShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.hideLoading();
		activity.handleError(errorCode, message);
	}
}
