/*
 * Attached to nextBtn. A click calls cancelHideTimer, which sends the verification only when the
 * fragment's input is valid.
 */
package com.torlatro.haha.ui.user.login;

import android.view.View;

class ValidMobileNextClickListener implements View.OnClickListener {
	final ValidMobileActivity_ activity;
	
	ValidMobileNextClickListener(ValidMobileActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelHideTimer();
	}
}
