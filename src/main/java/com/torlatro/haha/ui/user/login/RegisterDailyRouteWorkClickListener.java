package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterDailyRouteWorkClickListener implements View.OnClickListener {
	final RegisterSetDailyRouteActivity_ activity;

	RegisterDailyRouteWorkClickListener(RegisterSetDailyRouteActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickWork();
	}
}
