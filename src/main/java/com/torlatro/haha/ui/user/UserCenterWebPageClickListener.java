/*
 * Forwards each click on its view to openWebPage on the UserCenterActivity_ given at construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterWebPageClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterWebPageClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openWebPage();
	}
}
