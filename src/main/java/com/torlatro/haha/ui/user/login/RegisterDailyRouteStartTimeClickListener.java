package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterDailyRouteStartTimeClickListener implements View.OnClickListener {
	final RegisterSetDailyRouteActivity_ activity;

	RegisterDailyRouteStartTimeClickListener(RegisterSetDailyRouteActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickStartTime();
	}
}
