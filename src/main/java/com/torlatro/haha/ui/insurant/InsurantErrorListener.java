/*
 * Forwards errors from requests started by InsurantDefaultClickListener to the activity's
 * onSetDefaultError, unchanged.
 */
package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.api.BaseRequest;

class InsurantErrorListener implements BaseRequest.ErrorCallback {
	final InsurantDefaultClickListener owner;

	InsurantErrorListener(InsurantDefaultClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int resultCode, String errorMsg) {
		owner.activity.onSetDefaultError(resultCode, errorMsg);
	}
}
