/*
 * Handles a failed member deletion: it closes the loading dialog first, then passes the error code
 * and message to the members activity's error handling.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DeleteMemberErrorListener implements BaseRequest.ErrorCallback {
	final GroupMembersActivity activity;

	DeleteMemberErrorListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.handleError(code, msg);
	}
}
