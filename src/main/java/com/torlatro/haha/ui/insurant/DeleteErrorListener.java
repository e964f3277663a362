/*
 * Forwards the result code and message of a failed delete to the list activity's
 * onSetDefaultError, reached through the confirm listener.
 */
package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.api.BaseRequest;

class DeleteErrorListener implements BaseRequest.ErrorCallback {
	final DeleteConfirmListener owner;

	DeleteErrorListener(DeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int resultCode, String errorMsg) {
		owner.parent.activity.onSetDefaultError(resultCode, errorMsg);
	}
}
