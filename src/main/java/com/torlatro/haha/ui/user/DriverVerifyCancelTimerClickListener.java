/*
 * Forwards each click on its view to cancelHideTimer on the UserDriverVerifyActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class DriverVerifyCancelTimerClickListener implements View.OnClickListener {
	final UserDriverVerifyActivity_ activity;

	DriverVerifyCancelTimerClickListener(UserDriverVerifyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelHideTimer();
	}
}
