/*
 * Error callback for a settings save: the loading indicator is hidden before the activity's error
 * handling receives code and message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class GroupSettingSaveErrorListener implements BaseRequest.ErrorCallback {
	final GroupSettingActivity activity;

	GroupSettingSaveErrorListener(GroupSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg) {
		activity.hideLoading();
		activity.handleError(code, msg);
	}

}
