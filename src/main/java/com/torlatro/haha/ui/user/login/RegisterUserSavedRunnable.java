package com.torlatro.haha.ui.user.login;

class RegisterUserSavedRunnable implements Runnable {
	final RegisterSetDailyRouteActivity_ activity;

	RegisterUserSavedRunnable(RegisterSetDailyRouteActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.superOnUserSaved();
	}
}
