/*
 * Forwards each click on its view to openDailyPoi on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterDailyPoiClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterDailyPoiClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDailyPoi();
	}
}
