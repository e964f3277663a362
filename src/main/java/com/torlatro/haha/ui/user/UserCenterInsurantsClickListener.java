/*
 * Forwards each click on its view to openInsurants on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterInsurantsClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterInsurantsClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openInsurants();
	}
}
