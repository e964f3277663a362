/*
 * Forwards every click on its view to the activity's onPrimaryClick, which is the same target
 * LoginFirstClickListener calls.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class LoginThirdClickListener implements View.OnClickListener{
	final LoginActivity_ activity;
	
	LoginThirdClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onPrimaryClick();
	}
}
