/*
 * Forwards each click on its view to openShare on the UserCenterActivity_ given at construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterShareClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterShareClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openShare();
	}
}
