/*
 * On a failed recharge order request, shows a code-specific toast or, when showToastForCode
 * returns false, the server message as a long toast. It then hides order loading.
 */
package com.torlatro.haha.ui.user;

import android.widget.Toast;

import com.torlatro.haha.api.BaseRequest;

class RechargeSubmitErrorListener implements BaseRequest.ErrorCallback {
	final UserRechargeActivity activity;

	RechargeSubmitErrorListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String message) {
		if (!BaseRequest.showToastForCode(activity, errorCode, message)) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
		activity.hideOrderLoading();
	}
}
