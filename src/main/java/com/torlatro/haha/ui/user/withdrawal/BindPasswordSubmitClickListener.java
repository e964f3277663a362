package com.torlatro.haha.ui.user.withdrawal;

import android.view.View;

class BindPasswordSubmitClickListener implements View.OnClickListener {
	final UserBindVerificationPasswordActivity_ activity;

	BindPasswordSubmitClickListener(UserBindVerificationPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
