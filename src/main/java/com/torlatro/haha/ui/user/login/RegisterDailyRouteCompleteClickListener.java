package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterDailyRouteCompleteClickListener implements View.OnClickListener {
	final RegisterSetDailyRouteActivity_ activity;

	RegisterDailyRouteCompleteClickListener(RegisterSetDailyRouteActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.complete();
	}
}
