/*
 * Forwards each click on its view to openSetting on the UserCenterActivity_ given at construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class UserCenterSettingClickListener implements View.OnClickListener {
	final UserCenterActivity_ activity;

	UserCenterSettingClickListener(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSetting();
	}
}
