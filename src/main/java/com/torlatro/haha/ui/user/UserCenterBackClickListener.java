/*
 * Forwards each click on its view to goBack on the UserCenterActivity_ given at construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterBackClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterBackClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
