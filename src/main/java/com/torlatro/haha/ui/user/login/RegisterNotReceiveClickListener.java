/*
 * Attached to the notReceiveSms view. A click calls cancelHideTimer, which starts
 * NotReceiveSmsActivity_ from this activity.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class RegisterNotReceiveClickListener implements View.OnClickListener {
	final RegisterValidSmsActivity_ activity;
	
	RegisterNotReceiveClickListener(RegisterValidSmsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelHideTimer();
	}
}
