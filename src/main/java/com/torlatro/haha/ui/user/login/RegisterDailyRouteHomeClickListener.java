package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterDailyRouteHomeClickListener implements View.OnClickListener {
	final RegisterSetDailyRouteActivity_ activity;

	RegisterDailyRouteHomeClickListener(RegisterSetDailyRouteActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickHome();
	}
}
