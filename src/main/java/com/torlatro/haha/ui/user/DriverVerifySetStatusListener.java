/*
 * On a successful status change, hides loading, stores the requested status in verifyInfo.etcOpen
 * and saves it through UserDao.updateETC. The response body is not read.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DriverVerifySetStatusListener implements Response.Listener<String> {

	final UserDriverVerifyActivity activity;
	final int status;

	DriverVerifySetStatusListener(UserDriverVerifyActivity activity, int status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onResponse(String response) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.verifyInfo.etcOpen = status;

		UserDao.updateETC(activity.getApplicationContext(), status);
	}
}
