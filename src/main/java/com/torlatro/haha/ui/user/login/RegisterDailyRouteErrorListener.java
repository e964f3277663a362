package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.api.BaseRequest;

class RegisterDailyRouteErrorListener implements BaseRequest.ErrorCallback {
	final RegisterSetDailyRouteActivity activity;

	RegisterDailyRouteErrorListener(RegisterSetDailyRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorText) {
		activity.hideLoading();
		activity.handleError(errorCode, errorText);
	}
}
