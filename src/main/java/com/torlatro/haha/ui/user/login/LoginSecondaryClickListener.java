/*
 * Forwards every click on its view to the activity's onSecondaryClick and drops the clicked view
 * argument.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class LoginSecondaryClickListener implements View.OnClickListener {
	final LoginActivity_ activity;
	
	LoginSecondaryClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onSecondaryClick();
	}
}
