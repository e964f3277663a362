/*
 * Error callback for the quiet-time screen: hides loading, then passes the error code and
 * description to the activity's handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class SetNotNotityTimeErrorListener implements BaseRequest.ErrorCallback {

	final SetNotNotityTimeActivity activity;

	SetNotNotityTimeErrorListener(SetNotNotityTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error, String description) {
		activity.hideLoading();
		activity.handleError(error, description);
	}
}
