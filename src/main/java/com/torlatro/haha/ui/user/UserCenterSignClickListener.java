/*
 * Forwards each click on its view to openSignInput on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterSignClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterSignClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSignInput();
	}
}
