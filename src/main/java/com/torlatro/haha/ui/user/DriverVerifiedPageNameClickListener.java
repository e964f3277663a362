/*
 * Forwards each click on its view to okClick on the UserDriverVerifiedActivity_ instance given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class DriverVerifiedPageNameClickListener implements View.OnClickListener {
	final UserDriverVerifiedActivity_ activity;

	DriverVerifiedPageNameClickListener(UserDriverVerifiedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.okClick();
	}
}
