/*
 * Forwards each click on its view to addCarImageClick on the UserDriverVerifyActivity_ given at
 * construction.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class DriverVerifyPageNameClickListener implements View.OnClickListener {
	final UserDriverVerifyActivity_ activity;

	DriverVerifyPageNameClickListener(UserDriverVerifyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addCarImageClick();
	}
}
