package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterDailyRouteEndTimeClickListener implements View.OnClickListener {
	final RegisterSetDailyRouteActivity_ activity;

	RegisterDailyRouteEndTimeClickListener(RegisterSetDailyRouteActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickEndTime();
	}
}
