/*
 * Click listener that ignores the clicked view and only calls cancelHideTimer on the held
 * PersonalizedSettingActivity_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class PersonalizedSettingRefreshClickListener implements View.OnClickListener {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingRefreshClickListener(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cancelHideTimer();
	}
}
