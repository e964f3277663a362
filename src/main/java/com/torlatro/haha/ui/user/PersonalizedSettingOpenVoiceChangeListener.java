/*
 * Forwards every checked-state change to PersonalizedSettingActivity_.onOpenVoiceChanged, passing
 * the button and its new state unchanged.
 */
package com.torlatro.haha.ui.user;

import android.widget.CompoundButton;

class PersonalizedSettingOpenVoiceChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PersonalizedSettingActivity_ activity;

	PersonalizedSettingOpenVoiceChangeListener(PersonalizedSettingActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		activity.onOpenVoiceChanged(compoundButton, b);
	}
}
