/*
 * Forwards taps on the action button to getPageName, which checks the input and submits it.
 */
package com.torlatro.haha.ui.insurant;

import android.view.View;

class AddInsurantClickListener implements View.OnClickListener {

	final AddInsurantActivity_ activity;

	AddInsurantClickListener(AddInsurantActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getPageName();
	}

}
