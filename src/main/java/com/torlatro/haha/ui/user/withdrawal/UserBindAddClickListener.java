package com.torlatro.haha.ui.user.withdrawal;

import android.view.View;

class UserBindAddClickListener implements View.OnClickListener {
	final UserBindListActivity_ activity;

	UserBindAddClickListener(UserBindListActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addBind();
	}
}
