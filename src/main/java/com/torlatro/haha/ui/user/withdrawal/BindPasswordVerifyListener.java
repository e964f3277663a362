package com.torlatro.haha.ui.user.withdrawal;

import com.android.volley.Response;

class BindPasswordVerifyListener implements Response.Listener<Integer> {
	final UserBindVerificationPasswordActivity activity;

	BindPasswordVerifyListener(UserBindVerificationPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Integer result) {
		activity.onPasswordVerified();
	}
}
