package com.torlatro.haha.ui.user.withdrawal;

import android.view.View;

class UserBindSubmitClickListener implements View.OnClickListener {
	final UserBindActivity_ activity;

	UserBindSubmitClickListener(UserBindActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
