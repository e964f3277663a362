/*
 * Forwards every checked-state change to PersonalizedSettingActivity_.onOpenMobileChanged, passing
 * the button and its new state unchanged.
 */
package com.torlatro.haha.ui.user;

import android.widget.CompoundButton;

class PersonalizedSettingOpenMobileChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingOpenMobileChangeListener(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		activity.onOpenMobileChanged(compoundButton, b);
	}
}
