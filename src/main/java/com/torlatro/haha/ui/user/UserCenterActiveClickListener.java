/*
 * Forwards each click on its view to openActive on the UserCenterActivity_ given at construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterActiveClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterActiveClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActive();
	}
}
