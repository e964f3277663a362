/*
 * When renaming a group fails, dismisses the loading dialog over the rename activity, then passes
 * the error code and message to that activity's handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class UpdateGroupNameErrorListener implements BaseRequest.ErrorCallback {
	final UpdateTempGroupNameActivity activity;
    UpdateGroupNameErrorListener (UpdateTempGroupNameActivity activity) {
    	this.activity = activity;
    }
	@Override
	public void onError(int errorCode, String errorMsg) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.handleError(errorCode, errorMsg);
	}
}
