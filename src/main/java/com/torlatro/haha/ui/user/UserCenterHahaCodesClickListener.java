/*
 * Forwards each click on its view to openHahaCodes on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterHahaCodesClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterHahaCodesClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openHahaCodes();
	}
}
