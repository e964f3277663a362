/*
 * Error callback for member loading: hides the activity's loading state, then lets it handle the
 * error code and message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class MembersErrorListener implements BaseRequest.ErrorCallback {
	final GroupMembersActivity activity;

	MembersErrorListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg) {
		activity.hideLoading();
		activity.handleError(code, msg);

	}

}
