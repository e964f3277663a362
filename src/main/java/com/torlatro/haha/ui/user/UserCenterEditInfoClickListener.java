/*
 * Forwards each click on its view to openEditInfo on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterEditInfoClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterEditInfoClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openEditInfo();
	}
}
