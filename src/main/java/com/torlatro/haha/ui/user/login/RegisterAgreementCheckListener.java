/*
 * Passes each checked-state change of the agreement checkbox to onAgreementChanged, together with
 * the button and its new state. RegisterValidSmsActivity_ attaches it to checkboxAgreement.
 */
package com.torlatro.haha.ui.user.login;

import android.widget.CompoundButton;

class RegisterAgreementCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final RegisterValidSmsActivity_ activity;
	
	RegisterAgreementCheckListener(RegisterValidSmsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		activity.onAgreementChanged(compoundButton, checked);
	}
}
