/*
 * When quitting a group fails, hides the detail activity's loading indicator, then hands the code
 * and message to its handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class GroupQuitErrorListener implements BaseRequest.ErrorCallback {
	final ChatGroupDetailActivity activity;
	GroupQuitErrorListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(int errorCode, String errorMsg) {
        activity.hideLoading();
		activity.handleError(errorCode, errorMsg);
	}
}
