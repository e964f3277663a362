/*
 * Relays a failed request back to LoginActivity: it calls hideLoading first, then passes the error
 * code and text unchanged to handleError.
 */
package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.api.BaseRequest;

class LoginErrorListener implements BaseRequest.ErrorCallback {
	
	final LoginActivity activity;
	
	LoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode, String errorText) {
		activity.hideLoading();
		activity.handleError(errorCode, errorText);
	}

}
