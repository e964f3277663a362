/*
 * When loading a group's details fails, cancels the detail activity's hide timer, then hands the
 * code and message to its handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class ChatGroupLoadErrorListener implements BaseRequest.ErrorCallback {
	final ChatGroupDetailActivity activity;
	ChatGroupLoadErrorListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(int errorCode, String errorMsg) {
        activity.cancelHideTimer();
		activity.handleError(errorCode, errorMsg);
	}
}
