/*
 * Forwards each click on its view to cancelHideTimer on the UserRechargeActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class RechargeCancelTimerClickListener implements View.OnClickListener {
	final UserRechargeActivity_ activity;

	RechargeCancelTimerClickListener(UserRechargeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelHideTimer();
	}
}
