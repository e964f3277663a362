/*
 * Attached to nextBtn. A click calls removeTipView, which submits the SMS code only when the
 * fragment reports valid input.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterNextClickListener implements View.OnClickListener {
	final RegisterValidSmsActivity_ activity;
	
	RegisterNextClickListener(RegisterValidSmsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.removeTipView();
	}
}
