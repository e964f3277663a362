/*
 * Copies the SMS fragment's validity onto nextButton: each state change enables the button when
 * valid and disables it otherwise. nextButton must be bound before the first callback.
 */
package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.ui.user.SmsVerifyCodeFragment;

class ValidMobileSmsStateListener implements SmsVerifyCodeFragment.SmsVerifyCodeListener {

	final ValidMobileActivity activity;
	
	ValidMobileSmsStateListener(ValidMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStateChanged(boolean isValid) {
		activity.nextButton.setEnabled(isValid);
	}

}
