/*
 * Relays every checked-state change of a CompoundButton, with the button and its new state, to
 * onEtcCheckedChanged on the UserDriverVerifyActivity_.
 */
package com.torlatro.haha.ui.user;

import android.widget.CompoundButton;

class DriverVerifyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final UserDriverVerifyActivity_ activity;

	DriverVerifyCheckedListener(UserDriverVerifyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.onEtcCheckedChanged(buttonView, isChecked);
	}
}
