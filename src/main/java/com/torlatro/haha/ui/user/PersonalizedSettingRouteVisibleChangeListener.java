/*
 * Forwards every checked-state change to PersonalizedSettingActivity_.onRouteVisibleChanged,
 * passing the button and its new state unchanged.
 */
package com.torlatro.haha.ui.user;

import android.widget.CompoundButton;

class PersonalizedSettingRouteVisibleChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingRouteVisibleChangeListener(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		activity.onRouteVisibleChanged(compoundButton, b);
	}
}
