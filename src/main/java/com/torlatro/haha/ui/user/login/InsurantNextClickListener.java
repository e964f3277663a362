package com.torlatro.haha.ui.user.login;

import android.view.View;

class InsurantNextClickListener implements View.OnClickListener {
	final RegisterSetInsurantActivity_ activity;

	InsurantNextClickListener(RegisterSetInsurantActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getPageName();
	}
}
