/*
 * After a successful code check, it hides the loading indicator and opens UpdatePasswordActivity_
 * with the returned user and type 1. It does not finish this activity.
 */
package com.torlatro.haha.ui.user.login;

import com.app.model.detail.User;
import com.android.volley.Response;
import com.torlatro.haha.ui.user.UpdatePasswordActivity_;

class ValidMobileVerifySuccessListener implements Response.Listener<User> {

	final ValidMobileActivity activity;
	
	ValidMobileVerifySuccessListener(ValidMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(User user) {
		activity.hideLoading();
		UpdatePasswordActivity_.intentFor(activity).withUser(user).withType(1).start();
		
	}
}
