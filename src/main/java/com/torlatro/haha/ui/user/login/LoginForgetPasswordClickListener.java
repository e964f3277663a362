package com.torlatro.haha.ui.user.login;

import android.view.View;

class LoginForgetPasswordClickListener implements View.OnClickListener {
	final LoginActivity_ activity;

	LoginForgetPasswordClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onForgetPasswordClick();
	}
}
