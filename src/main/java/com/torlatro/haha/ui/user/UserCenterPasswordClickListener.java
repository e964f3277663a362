/*
 * Forwards each click on its view to openPassword on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterPasswordClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterPasswordClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openPassword();
	}
}
