/*
 * Forwards each click on its view to openDriverVerify on the UserCenterActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterDriverVerifyClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterDriverVerifyClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDriverVerify();
	}
}
