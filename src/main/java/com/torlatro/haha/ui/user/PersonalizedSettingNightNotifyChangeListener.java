/*
 * Forwards every checked-state change to PersonalizedSettingActivity_.onNightNotifyChanged,
 * passing the button and its new state unchanged.
 */
package com.torlatro.haha.ui.user;

import android.widget.CompoundButton;

class PersonalizedSettingNightNotifyChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingNightNotifyChangeListener(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		activity.onNightNotifyChanged(compoundButton, b);
	}
}
