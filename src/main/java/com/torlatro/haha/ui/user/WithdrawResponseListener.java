/*
 * On a successful withdrawal request, hides the loading dialog, then calls showWithdrawSuccess.
 * The response body is not read.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class WithdrawResponseListener implements Response.Listener<String> {
	final UserWithdrawActivity activity;

	WithdrawResponseListener(UserWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.showWithdrawSuccess();
	}
}
