/*
 * Handles a failed add request by closing the loading dialog and passing the code and message to
 * the activity's handleError.
 */
package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.api.BaseRequest;

class AddInsurantErrorListener implements BaseRequest.ErrorCallback {
	final AddInsurantActivity activity;
	
	AddInsurantErrorListener(AddInsurantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int failureCode, String failureMsgAck) {
		activity.hideLoading();
		activity.handleError(failureCode, failureMsgAck);
	}
}
