/*
 * When loading the insurant list fails, stops the pull-to-refresh indicator first and then reports
 * the code and message through onSetDefaultError.
 */
package com.torlatro.haha.ui.insurant;

import com.torlatro.haha.api.BaseRequest;

class InsurantListErrorListener implements BaseRequest.ErrorCallback {
	final InsurantListActivity activity;

	InsurantListErrorListener(InsurantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int resultCode, String errorMsg) {
		activity.refreshItem.setRefreshing(false);
		activity.onSetDefaultError(resultCode, errorMsg);
	}
}
