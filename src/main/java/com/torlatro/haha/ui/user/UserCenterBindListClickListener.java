/*
 * Forwards each click on its view to openBindList on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterBindListClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterBindListClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openBindList();
	}
}
