/*
 * Forwards every checked-state change to PersonalizedSettingActivity_.onBindBankChanged, passing
 * the button and its new state unchanged.
 */
package com.torlatro.haha.ui.user;

import android.widget.CompoundButton;

class PersonalizedSettingBindBankChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingBindBankChangeListener(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		activity.onBindBankChanged(compoundButton, b);
	}
}
