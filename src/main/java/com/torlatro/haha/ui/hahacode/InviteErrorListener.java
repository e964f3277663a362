/*
 * Error callback for the phone-number check. Failures are ignored, so the tip and send button stay
 * as they were.
 */
package com.torlatro.haha.ui.hahacode;

import com.torlatro.haha.api.BaseRequest;

class InviteErrorListener implements BaseRequest.ErrorCallback {
	final HahaCodeInviteNewUsersActivity activity;

	InviteErrorListener(final HahaCodeInviteNewUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg) {
		// errors while checking the number are ignored
	}
}
