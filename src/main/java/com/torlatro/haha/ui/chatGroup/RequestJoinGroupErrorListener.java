/*
 * When a join request fails, dismisses the loading dialog over the join activity, then passes the
 * error code and message to its handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RequestJoinGroupErrorListener implements BaseRequest.ErrorCallback {
	final RequestJoinGroupActivity activity;
    RequestJoinGroupErrorListener(RequestJoinGroupActivity activity) {
		this.activity = activity;
    }
	@Override
	public void onError(int errorCode, String errorMsg) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.handleError(errorCode, errorMsg);
	}
}
