/*
 * Error callback for the daily POI screen: hides loading, then hands the error code and
 * description to the activity's handleError.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;

class SetDailyPoiErrorListener implements BaseRequest.ErrorCallback {

	final SetDailyPoiActivity activity;

	SetDailyPoiErrorListener(SetDailyPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error, String description) {
		activity.hideLoading();
		activity.handleError(error, description);
	}

}
